package System;

import java.util.Vector;

public class Item_list
{
	// 한 행: 번호, 이름, 카테고리, x, y (메인맵 픽셀)
	private Vector<String[]> itemList = new Vector<String[]>();

	public Vector<String[]> getItemList()
	{
		return itemList;
	}
}
