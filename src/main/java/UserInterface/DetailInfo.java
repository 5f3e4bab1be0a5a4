/*
 * Builds and shows a modal dialog with one item's number, name, category and map position, looked
 * up by number in the manager's item table. Because the dialog is modal, setVisible in the
 * constructor blocks until the close button disposes it.
 */
package UserInterface;

import System.Manager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DetailInfo extends JDialog implements ActionListener
{
	// instance fields
	private static final long serialVersionUID = 1L;

	private JButton btnClose; // 상세 정보 창 닫는 버튼

	public DetailInfo(JDialog main, Manager manag, int ItemNum) // 생성자 이 때 부모 창을 지정한다.
	{
		super(main,"상세 정보",true);
		mainPanel(manag, ItemNum);
		setSize(300,260);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void mainPanel(Manager manag, int ItemNum) // 번호가 ItemNum인 물품의 정보를 보여주는 창을 꾸미는 함수
	{
		JPanel MainPanel = new JPanel();
		// With no layout manager, every component needs an explicit location and size.
		MainPanel.setLayout(null);

		String[] item = null;
		// The scan does not stop at a match, so if several rows share the number, the last one is
		// shown.
		for(String[] row : manag.getis().getItem_map().getItemMap()){
			if(Integer.parseInt(row[0]) == ItemNum){
				item = row;
			}
		}

		String[] info = {"번호: "+item[0], "이름: "+item[1], "카테고리: "+item[2], "위치: x "+item[3]+", y "+item[4]};
		for(int i=0;i<info.length;i++){
			JLabel label = new JLabel(info[i]);
			// Labels sit 35 pixels apart, at y = 20, 55, 90 and 125.
			label.setLocation(30,20+35*i);
			label.setSize(240,30);
			MainPanel.add(label);
		}

		// 닫기 버튼
		btnClose = new JButton("닫기");
		btnClose.setLocation(100,170);
		btnClose.setSize(100,40);
		btnClose.addActionListener(this);

		MainPanel.add(btnClose);
		add(MainPanel);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dispose();
	}
}
