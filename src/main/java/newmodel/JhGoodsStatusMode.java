/*
 * Pairs a goods id with an int position; the only constructor sets both, and the setters can
 * change either one later without any checks.
 */
package newmodel;

public class JhGoodsStatusMode {

	private String goods_id;
	private int position;

	public JhGoodsStatusMode(String goods_id, int position) {
		super();
		this.goods_id = goods_id;
		this.position = position;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
