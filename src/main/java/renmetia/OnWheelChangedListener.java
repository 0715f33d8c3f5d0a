// Small working replacement for android-wheel (kankan.wheel.widget, not served), which the app
// keeps as a renamed copy in renmetia: told when the wheel's current item changes.
package renmetia;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
