/*
 * Lets each model report its list view type through a TypeFactory.
 */
package homepage.model.inter;

import homepage.type.TypeFactory;

public interface Visitable
{
	int getType(TypeFactory typeFactory);
}
