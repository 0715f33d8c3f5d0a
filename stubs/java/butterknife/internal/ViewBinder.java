// Small working replacement for butterknife.internal.ViewBinder of the ButterKnife 8.0-era API
// (not in the served 8.8.1): what a generated $$ViewBinder implements.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
	Unbinder bind(Finder finder, T target, Object source);
}
