/*
 * One colour choice: a fixed name plus a mutable selected flag, which starts false.
 */
package colors;

public class ColorItem {
	private final String name;
	private boolean selected;
	
	public ColorItem(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public boolean isSelected() {
		return this.selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
