/*
 * Shows a modal window with a map image, a category choice, a search field and a result list, and
 * ties them together through the Manager. A search fills the list from the manager's item list,
 * then renewalmap draws a 34x34 icon for every entry of the manager's item map. Clicking one of
 * four transparent room areas swaps the map for that room's enlarged image, and the next click
 * anywhere on the map swaps it back; isExpended and selectedroom hold this state. While a room is
 * enlarged, its item positions are scaled into that room image's coordinates. A list click marks
 * one item in red, and a double click opens its details.
 */
package UserInterface;

import System.Manager;
import System.UserInterface;

import java.awt.Choice;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class MainWindow extends JDialog implements ActionListener
{
	// instance fields
	private static final long serialVersionUID = 1L;
	
	private JButton btnLogout, btnSearch;  // 로그아웃, 검색 버튼

	private Choice category; // 카테고리 선택 창
	private JTextField jtf; // 물품 이름 입력 창
	
	private JList<String> itemList; // 물품 리스트 출력 창
	
	private ImageComponent MainMap;  // 메인맵 출력 창
	/**
	 * Icons placed by renewalmap, one slot per item-map entry, so at most 100 items can be placed
	 * before the index runs past the array.
	 */
	private ImageComponent[] itemiconlist =new ImageComponent[100];
	
	/**
	 * The single highlighted marker on the map, or null before any list click; it is removed
	 * before a new one is added.
	 */
	private ImageComponent selected=null;
	
	/**
	 * Item numbers in the same order as the rows of itemList, so a selected row index maps
	 * straight to its item number.
	 */
	private int[] Item_list_Num;
	private Manager manag;
	
	private JPanel MainClickMap; // 메인맵에서 클릭한 부분 알아내는 창
	private JPanel[] MainINRoom=new JPanel[4]; // 메인맵상에서 클릭한 부분 알아내는 각각의 실내 창들
	private ImageComponent[] ExpandRoom=new ImageComponent[4]; // 확대된 실내맵 출력 창
	private ImageComponent MainPanel;
	
	// boolean
	private boolean isExpended=false;
	
	// RoomLocation
	private int selectedroom; // 확대된 룸이 어떤 룸인지 알기 위한 변수
	
	/**
	 * Top-left corners of the four clickable rooms in the 500x400 map's coordinates;
	 * RoomEndLocation holds the bottom-right corners.
	 */
	private int[][] RoomLocation ={{129,2},{346,33},{346,177},{1,99}};
	private int[][] RoomEndLocation ={{341,92},{498,169},{498,258},{264,260}};
	/**
	 * Width and height of each room's enlarged image; reqMapExpand sizes the map to these, and
	 * positions inside a room are scaled by them.
	 */
	private int[][] Roomimagesize = {{500,221},{438,400},{500,278},{500,311}};
	
	public MainWindow(JFrame main, Manager manag)
	{
		// The dialog is modal, so setVisible(true) below blocks the caller until dispose() runs.
		super(main,"메인화면",true);
		this.manag = manag;
		mainPanel();
		setSize(719,566);
		setLocationRelativeTo(null);
		setVisible(true);

	}
	
	private void mainPanel() // 메인 화면 그리는 함수
	{
		//Main Panel 
		MainPanel = new ImageComponent(new ImageIcon("MainWindow/Main.png").getImage());
		MainPanel.setLayout(null);
		
		//main click map
		MainClickMap = new JPanel();
		MainClickMap.setLayout(null);
		MainClickMap.setLocation(10,110);
		MainClickMap.setSize(500,400); // 500 * 400
		MainClickMap.setOpaque(false);
		// MainClickMap is added to MainPanel before MainMap, so it sits on top of it and receives
		// the clicks. Once the room panels are hidden, any release here restores the overview map.
		MainClickMap.addMouseListener(new MouseListener(){

			@Override
			public void mouseClicked(MouseEvent e) {}

			@Override
			public void mouseReleased(MouseEvent e) {
				if(isExpended==true){
					reqMapReduction();
					MainINRoom[0].setVisible(true);
					MainINRoom[1].setVisible(true);
					MainINRoom[2].setVisible(true);
					MainINRoom[3].setVisible(true);
					
					String[] temp = new String[0];
					itemList.setListData(temp);
				}
			}

			@Override
			public void mousePressed(MouseEvent e) {}
			@Override
			public void mouseExited(MouseEvent e) {}
			@Override
			public void mouseEntered(MouseEvent e) {}
		});
		
		//in room click map
		for(int i=0;i<4;i++){
			// Each room area is a transparent child of MainClickMap; a release inside it reaches
			// this panel's listener rather than MainClickMap's.
			MainINRoom[i] = new JPanel();
			MainINRoom[i].setLayout(null);
			MainINRoom[i].setLocation(RoomLocation[i][0],RoomLocation[i][1]);
			// Width and height are the differences of the two corners. Room 0 is 341-129=212 wide
			// and 92-2=90 high.
			MainINRoom[i].setSize(RoomEndLocation[i][0]-RoomLocation[i][0],RoomEndLocation[i][1]-RoomLocation[i][1]);
			MainINRoom[i].setOpaque(false);
			MainINRoom[i].setCursor(new Cursor(Cursor.HAND_CURSOR));
			MainINRoom[i].addMouseListener(new MouseListener(){

				@Override
				public void mouseClicked(MouseEvent e) {}
				@Override
				public void mouseReleased(MouseEvent e) 
				{
					Object obj = e.getSource();
					
					// Finds which of the four panels sent the event. A room is enlarged only from
					// the overview state, and all room panels are then hidden so the next click
					// falls through to MainClickMap.
					for(int i=0;i<4;i++){
						
						if(obj==MainINRoom[i]){
							if(isExpended == false){
								selectedroom =i;
								reqMapExpand(i,Roomimagesize[i][0],Roomimagesize[i][1]);
								MainINRoom[0].setVisible(false);
								MainINRoom[1].setVisible(false);
								MainINRoom[2].setVisible(false);
								MainINRoom[3].setVisible(false);
								String[] temp = new String[0];
								itemList.setListData(temp);
							}
						}
					}
					
				}
				@Override
				public void mousePressed(MouseEvent e) {}
				@Override
				public void mouseExited(MouseEvent e) {}
				@Override
				public void mouseEntered(MouseEvent e) {}});
			MainClickMap.add(MainINRoom[i]);
		}
		
		// 로그아웃 버튼 창
		btnLogout = new JButton("로그아웃");
		btnLogout.setLocation(600,10);
		btnLogout.setSize(100,37);
		btnLogout.setIcon(new ImageIcon("MainWindow/Logout.png"));
		btnLogout.setPressedIcon(new ImageIcon("MainWindow/Logout_pressed.png"));
		btnLogout.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnLogout.addActionListener(this);
		btnLogout.setContentAreaFilled(false);

		// 검색 버튼 창
		btnSearch = new JButton("검색");
		btnSearch.setLocation(610,60);
		btnSearch.setSize(90,47);
		btnSearch.setIcon(new ImageIcon("MainWindow/Search.png"));
		btnSearch.setPressedIcon(new ImageIcon("MainWindow/Search_pressed.png"));
		btnSearch.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnSearch.addActionListener(this);
		btnSearch.setContentAreaFilled(false);

		// 카테고리 선택 창
		category = new Choice();
		category.setLocation(300,10);
		category.setSize(300,20);
		// "선택" is the placeholder entry; Search treats it as "no category" and searches by name
		// only.
		category.add("선택");
		category.add("A");
		category.add("B");
		category.add("C");
		category.add("D");
		category.setFont(new Font("바탕체",Font.PLAIN,30));

		MainMap = new ImageComponent(new ImageIcon("MainWindow/Main_blue.png").getImage());
		MainMap.setLayout(null);
		MainMap.setLocation(10,110);
		MainMap.setSize(500,400); // 500 * 400

		jtf = new JTextField();
		jtf.setLocation(300,60);
		jtf.setSize(300,47);
		jtf.setFont(new Font("궁서체",Font.PLAIN,30));

		itemList = new JList<String>();
		itemList.setLocation(530,110);
		itemList.setSize(170,400);
		itemList.addMouseListener(new MouseListener(){

			@Override
			public void mouseClicked(MouseEvent e) 
			{	
				JDialog subPanel = null;
				
				System.out.println(itemList.getSelectedIndex());
				if(itemList.isSelectionEmpty()) // 빈 리스트를 누르면 고른 항목이 없다.
					return;
				// A double click opens details for the item number aligned with the selected row;
				// a single click only moves the red marker.
				if(e.getClickCount()==2){
					displayItemInfo(subPanel, manag, Item_list_Num[itemList.getSelectedIndex()]);
				}
				if(e.getClickCount()==1){
					itemClick(itemList.getSelectedIndex());
				}

			}

			@Override
			public void mouseEntered(MouseEvent e) {}
			@Override
			public void mouseExited(MouseEvent e) {}

			@Override
			public void mousePressed(MouseEvent e) {}
			@Override
			public void mouseReleased(MouseEvent e) 
			{
				// itemClick may run here and again in mouseClicked; because it removes the
				// previous marker first, only one marker is left either way.
				if(e.getClickCount()==1 && !itemList.isSelectionEmpty()){
					itemClick(itemList.getSelectedIndex());
				}
			}});
		
		itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Adding MainClickMap first places it above the map and the other components in the
		// panel's stacking order.
		MainPanel.add(MainClickMap);
		MainPanel.add(btnLogout);
		MainPanel.add(btnSearch);
		MainPanel.add(category);
		MainPanel.add(jtf);
		MainPanel.add(MainMap);
		MainPanel.add(itemList);
		add(MainPanel);
	}

	void setList(Vector<String[]> strlist) // 리스트 Vector 값을 Jlist로 옴기는 함수
	{
		// Each vector entry is read as [0] = item number and [1] = display name; a non-numeric
		// number throws NumberFormatException from parseInt.
		String[] temp = new String[strlist.size()];
		int[] inttemp = new int[strlist.size()];
		
		for(int i=0;i<temp.length;i++){
			temp[i]=strlist.get(i)[1];
			inttemp[i]=Integer.parseInt(strlist.get(i)[0]);
		}
		itemList.setListData(temp);
		
		Item_list_Num = inttemp;
		// Hiding and showing the map forces it to be laid out and repainted after its contents
		// change.
		MainMap.setVisible(false);
		MainMap.setVisible(true);
	}

	public void refreshMap(){
		MainMap.setVisible(false);
		MainMap.setVisible(true);
	}
	
	public void Search() 
	{
		if(category.getSelectedItem().equals("선택")){
			manag.SearchItem(jtf.getText());
		}else{
			manag.SearchItemCategory(jtf.getText(),category.getSelectedItem());
		}
		
		// The list is filled from the manager's item list, which boldItem later indexes by the
		// same row number.
		setList(manag.getis().getitem_list().getItemList());
	}
	
	public void itemClick(int index) // 아이템 리스트를 클릭 하면 해당 프로덕트 굵게 표시하는 함수
	{
		if(selected!=null)
			MainMap.remove(selected);
		boldItem(index);
		refreshMap();
	}

	public void renewalmap(){ // 무언가가 바뀔때 전체적으로 수정 하는 함수. 아이템 맵을 새롭게 갱신함.
		int i=0;
		int x,y;	
		
		Vector<String[]> vectemp = new Vector<String[]>(); // 있는 모든 아이템을 불러오는 자료 구조 만들고
		
		vectemp = manag.getis().getItem_map().getItemMap(); // 맵을 가져와서 Vector에 넣는다.
		
		if(selected!=null)
			MainMap.remove(selected);
		
		// Removes earlier icons up to the first empty slot, so icons from the previous call don't
		// pile up on the map.
		while(itemiconlist[i]!=null){
			MainMap.remove(itemiconlist[i]);
			i++;
		}
		
		MainMap.add(new JPanel(),0);
		
		// Each item-map entry holds x at [3] and y at [4] in overview coordinates; the icon is
		// offset by 17 so its 34x34 image is centred on that point.
		for(i =0 ;i <vectemp.size() ;i++)
		{	
			x = Integer.parseInt(vectemp.get(i)[3]);
			y = Integer.parseInt(vectemp.get(i)[4]);
			if(isExpended == true ){
				// The bounds test is strict, so an item exactly on a room edge is drawn as outside
				// the room.
				if(x>RoomLocation[selectedroom][0] && x<RoomEndLocation[selectedroom][0]&& y>RoomLocation[selectedroom][1] && y<RoomEndLocation[selectedroom][1])
				{
					itemiconlist[i] = new ImageComponent(new ImageIcon("black.png").getImage());
					// The 17 offset is taken before scaling. Example for room 0 with x=200, y=50:
					// tempx=(200-17-129)*500/212=127 and tempy=(50-17-2)*221/90=76 after
					// truncation.
					int tempx = (int)((double)(x-17 -RoomLocation[selectedroom][0])*Roomimagesize[selectedroom][0]/(RoomEndLocation[selectedroom][0]-RoomLocation[selectedroom][0]));
					int tempy = (int)((double)(y-17 -RoomLocation[selectedroom][1])*Roomimagesize[selectedroom][1]/(RoomEndLocation[selectedroom][1]-RoomLocation[selectedroom][1]));
					itemiconlist[i].setLocation(tempx,tempy);
				}
				else{
					// Items outside the enlarged room get a different image and keep their
					// unscaled overview position.
					itemiconlist[i] = new ImageComponent(new ImageIcon("test.png").getImage());
					itemiconlist[i].setLocation(x-17,y-17);
				}
			}
			else{
					itemiconlist[i] = new ImageComponent(new ImageIcon("black.png").getImage());
					itemiconlist[i].setLocation(x-17,y-17);	
				}
				itemiconlist[i].setSize(34,34);
				
				// Index 1 places each icon just below the component at index 0.
				MainMap.add(itemiconlist[i],1);
		} 
		
		MainMap.setVisible(false);
		MainMap.setVisible(true);
	}
	
	public void reqMapExpand(int index,int x, int y){ // 특정 실이 클릭됬을때 그 실을 확대된 형태로 바꿔주는 메서드
										// 해당 실 사인을 받아 온다.
		MainPanel.remove(MainMap);
		// Room images are numbered from 1, so index 0 loads Room1.png. Icons on the old map are
		// not carried over; renewalmap has to place them again.
		MainMap = new ImageComponent(new ImageIcon("MainWindow/Room"+(index+1)+".png").getImage());
		MainMap.setLayout(null);
		// Centres the image in the 500x400 map area; room 0 (500x221) lands at (10, 110+179/2) =
		// (10, 199) by integer division.
		MainMap.setLocation(10+(500-x)/2, 110+(400-y)/2);
		MainMap.setSize(x,y);

		MainPanel.add(MainMap);
		MainPanel.setVisible(false);
		MainPanel.setVisible(true);
		
		isExpended = true;
	}
	
	public void reqMapReduction(){ // 실이 확대 되었을때 다시 그 실을 축소 시키는 메서드
		
		MainPanel.remove(MainMap);
		MainMap = new ImageComponent(new ImageIcon("MainWindow/Main_blue.png").getImage());
		MainMap.setLayout(null);
		MainMap.setLocation(10,110);
		MainMap.setSize(500,400); // 500 * 400
		
		MainPanel.add(MainMap);
		MainPanel.setVisible(false);
		MainPanel.setVisible(true);
		
		isExpended = false;
	}
	
	public void boldItem(int index){ // 아이템 인덱스를 받아들여서 그 깂을 굵게 표시해주는 메서드.

		Vector<String[]> temp = new Vector<String[]>();
		// Reads the item list, not the item map, so index must be a row of the list that setList
		// last filled.
		temp = manag.getis().getitem_list().getItemList();
		int x = Integer.parseInt(temp.get(index)[3]);
		int y = Integer.parseInt(temp.get(index)[4]);
		
		if(isExpended == true ){
			if(x>RoomLocation[selectedroom][0] && x<RoomEndLocation[selectedroom][0]&& y>RoomLocation[selectedroom][1] && y<RoomEndLocation[selectedroom][1])
			{
				selected = new ImageComponent(new ImageIcon("red.png").getImage());
				int tempx = (int)((double)(x-17 -RoomLocation[selectedroom][0])*Roomimagesize[selectedroom][0]/(RoomEndLocation[selectedroom][0]-RoomLocation[selectedroom][0]));
				int tempy = (int)((double)(y-17 -RoomLocation[selectedroom][1])*Roomimagesize[selectedroom][1]/(RoomEndLocation[selectedroom][1]-RoomLocation[selectedroom][1]));
				selected.setLocation(tempx,tempy);
			}
			else{
				selected = new ImageComponent(new ImageIcon("test.png").getImage());
				selected.setLocation(x-17,y-17);
			}
		}
		else{
			selected = new ImageComponent(new ImageIcon("red.png").getImage());
			selected.setLocation(x-17,y-17);	
		}
		
		selected.setSize(34,34);
		
		// Index 0 keeps the marker above the ordinary icons.
		MainMap.add(selected,0);
	}
	
	public void displayItemInfo(JDialog subPanel, Manager manag, int ItemNum) // 아이템의 상세 정보를 보여주는 창을 구현하는 함수
	{
		// The subPanel argument is only overwritten; the details window is built from this dialog,
		// the manager and the item number.
		subPanel = new DetailInfo(this, manag, ItemNum);
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		Object obj = e.getSource();
		if(obj == btnSearch){			
			Search();
			renewalmap();
		}else if(obj ==btnLogout){
			// The dialog closes only when the logout call returns true; dispose ends the modal
			// wait in the constructor.
			if(UserInterface.Logout(true))
			{
				dispose();
			}
		}
	}
}
