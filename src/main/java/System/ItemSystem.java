package System;

public class ItemSystem
{
	private Item_list item_list = new Item_list(); // 마지막 검색 결과
	private Item_map item_map = new Item_map(); // Item.txt의 모든 물품

	public Item_list getitem_list()
	{
		return item_list;
	}

	public Item_map getItem_map()
	{
		return item_map;
	}
}
