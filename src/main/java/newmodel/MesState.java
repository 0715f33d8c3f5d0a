/*
 * A mutable pair of a visibility flag and an int position; the no-argument constructor leaves them
 * false and 0 until the setters are called.
 */
package newmodel;

public class MesState {

	private boolean isView;
	private int position;

	public MesState(boolean isView, int position) {
		super();
		this.isView = isView;
		this.position = position;
	}

	public MesState() {
		super();
	}

	public boolean isView() {
		return isView;
	}

	public void setView(boolean isView) {
		this.isView = isView;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
