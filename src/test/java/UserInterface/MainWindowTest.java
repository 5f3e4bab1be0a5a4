/*
 * Each test logs a fresh account in through the real login frame to get a MainWindow, then reads
 * its private fields by name to check search, map markers, room zoom, details and logout. Expected
 * names and points come from the Item.txt in the working directory, and the field names must match
 * those MainWindow declares.
 */
package UserInterface;

import static UserInterface.Screens.*;
import static org.junit.Assert.*;

import System.Manager;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainWindowTest
{
	private MainWindow main;

	@Before
	public void setUp() throws Exception
	{
		main = login(new Manager());
	}

	@After
	public void tearDown() throws Exception
	{
		closeAll();
	}

	private void search(String text, String category) throws Exception
	{
		// Text and category are set in one event-thread task, so the search never sees only one of
		// them changed.
		onEdt(() -> {
			((JTextField) get(main, "jtf")).setText(text);
			((Choice) get(main, "category")).select(category);
			return null;
		});
		press(main, "btnSearch");
		// An empty task queued after the press returns only once that press has been handled, so
		// the list is current.
		onEdt(() -> null);
	}

	private List<String> listed() throws Exception
	{
		JList<String> list = get(main, "itemList");
		return onEdt(() -> {
			List<String> names = new ArrayList<String>();
			for(int i=0;i<list.getModel().getSize();i++){
				names.add(list.getModel().getElementAt(i));
			}
			return names;
		});
	}

	private List<Point> blackMarks() throws Exception // 지금 지도에 검게 그려진 물품 표시의 위치
	{
		List<Point> marks = new ArrayList<Point>();
		for(Component c : onEdt(((JPanel) get(main, "MainMap"))::getComponents)){
			// Markers are the 34-pixel-wide children; a black centre tells them from markers
			// painted red.
			if(c.getWidth() == 34 && centre(c).equals(Color.BLACK)){
				marks.add(c.getLocation());
			}
		}
		return marks;
	}

	@Test
	public void logoutClosesOnYesAndKeepsOnNo() throws Exception
	{
		press(main, "btnLogout");
		assertEquals("로그아웃 하시겠습니까?", answer(JOptionPane.NO_OPTION));
		assertTrue(onEdt(main::isShowing));

		press(main, "btnLogout");
		answer(JOptionPane.YES_OPTION);
		waitFor(() -> !main.isShowing());
		// YES closes the main window, while its owner, the login frame, stays showing.
		assertTrue(onEdt(() -> main.getOwner().isShowing()));
	}

	@Test
	public void searchListsMatchingNamesThenOnlyTheCategory() throws Exception
	{
		// With "선택" all three pens are listed, so that choice applies no category filter; "B"
		// keeps only the two in category B.
		search("볼펜", "선택");
		assertEquals(Arrays.asList("빨간 볼펜", "파란 볼펜", "검은 볼펜"), listed());
		assertEquals(10, blackMarks().size());

		search("볼펜", "B");
		assertEquals(Arrays.asList("파란 볼펜", "검은 볼펜"), listed());
	}

	@Test
	public void clickingAListedItemMarksItsPlaceRed() throws Exception
	{
		// 검색 전 빈 리스트를 한 번, 두 번 눌러도 아무것도 고르지 않는다. onEdt로 보내 예외가 테스트에 닿는다.
		JList<String> list = get(main, "itemList");
		for(int clicks=1;clicks<=2;clicks++){
			for(int id : new int[]{MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}){
				MouseEvent e = new MouseEvent(list, id, 0, 0, 5, 5, clicks, false, MouseEvent.BUTTON1);
				onEdt(() -> { list.dispatchEvent(e); return null; });
			}
		}
		assertNull(get(main, "selected"));

		search("볼펜", "선택");
		click(get(main, "itemList"), 1, 1);
		// Index 1 is 파란 볼펜; half of the 34-pixel marker is 17, so 300-17=283 and 70-17=53.
		Component selected = waitFor(() -> get(main, "selected"));
		// 파란 볼펜 is at 300,70; the 34x34 marker is centred there.
		assertEquals(new Point(283,53), selected.getLocation());
		assertEquals(Color.RED, centre(selected));
	}

	@Test
	public void clickingARoomZoomsInAndTheMapZoomsOut() throws Exception
	{
		JPanel[] rooms = get(main, "MainINRoom");
		mouse(rooms[1], MouseEvent.MOUSE_RELEASED, 5, 5, 1);
		// The map shrinks from 500 to 438 pixels wide when a room opens, so the width shows the
		// zoom is done.
		waitFor(() -> ((JPanel) get(main, "MainMap")).getWidth() == 438);
		assertEquals(new Rectangle(41,110,438,400), ((JPanel) get(main, "MainMap")).getBounds());

		// An empty text matches every name, since contains("") is always true, so only the zoomed
		// room limits the markers.
		search("", "선택");
		// Only the two items of the right upper room, 검은 볼펜 (390,80) and A4 용지 (460,140), scaled.
		assertEquals(Arrays.asList(new Point(279,264), new Point(77,88)), blackMarks());

		// A release on the click map zooms back out to the full 500-pixel width and shows the room
		// panels again.
		mouse(get(main, "MainClickMap"), MouseEvent.MOUSE_RELEASED, 250, 350, 1);
		waitFor(() -> ((JPanel) get(main, "MainMap")).getWidth() == 500);
		assertTrue(onEdt(rooms[1]::isVisible));
	}

	@Test
	public void doubleClickingAListedItemShowsItsDetails() throws Exception
	{
		search("볼펜", "선택");
		// A double click on index 2 opens details for 검은 볼펜, whose Item.txt row is 3, 검은 볼펜, B,
		// 390, 80.
		click(get(main, "itemList"), 2, 2);
		DetailInfo detail = window(DetailInfo.class);
		List<String> labels = onEdt(() -> {
			List<String> texts = new ArrayList<String>();
			for(Component c : ((JPanel) detail.getContentPane().getComponent(0)).getComponents()){
				if(c instanceof JLabel){
					texts.add(((JLabel) c).getText());
				}
			}
			return texts;
		});
		assertEquals(Arrays.asList("번호: 3", "이름: 검은 볼펜", "카테고리: B", "위치: x 390, y 80"), labels);

		press(detail, "btnClose");
		waitFor(() -> !detail.isShowing());
		assertTrue(onEdt(main::isShowing));
	}
}
