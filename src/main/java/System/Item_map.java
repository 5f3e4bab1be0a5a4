package System;

import java.nio.file.Paths;
import java.util.Vector;

public class Item_map
{
	// Item.txt의 행: 번호, 이름, 카테고리, x, y (메인맵 픽셀), 탭으로 구분
	private Vector<String[]> itemMap = Manager.readTable(Paths.get("Item.txt"));

	public Vector<String[]> getItemMap()
	{
		return itemMap;
	}
}
