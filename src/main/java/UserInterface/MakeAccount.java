/*
 * Shows a modal sign-up dialog with ID, password and email fields and passes the entered values to
 * the Manager. Pressing OK with all three fields filled calls MakingAccount. A result of 0 keeps
 * the dialog open with a "taken ID" message, and any other result closes it. Cancel closes the
 * dialog without creating an account.
 */
package UserInterface;

import System.Manager;
import System.UserInterface;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class MakeAccount extends JDialog implements ActionListener
{

	// instance fields
	private static final long serialVersionUID = 1L;
	
	private JTextField JTextAccount, JTextPassword, JTextEmail; // 회원 가입에서 계정 이름, 계정 비밀번호, 계정 이메일 입력 창
	private JButton btnMakeAccount, btnCancel; // 계정 생성 버튼과 회원가입창 창닫는 버튼
	
	private Manager manag;
	
	public MakeAccount(JFrame main, Manager manag) // 생성자 이 때 부모 프레임을 지정한다.
	{
		super(main,"계정 생성",true);
		this.manag = manag;
		mainPanel();
		setSize(746,335);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void mainPanel() // 회원 가입 창을 꾸미는 함수
	{
		//mainPanel 선별
		ImageComponent MainPanel = new ImageComponent(new ImageIcon("MakeAccount/MakeAccount.png").getImage());
		MainPanel.setLayout(null);
		
		
		// 계정 아이디 입력 창
		JTextAccount = new JTextField(10);
		JTextAccount.setLocation(130,70);
		JTextAccount.setSize(350,40);

		// 계정 비밀번호 입력 창
		JTextPassword = new JPasswordField(10);
		JTextPassword.setLocation(130,140);
		JTextPassword.setSize(350,40);
		
		// 계정 이메일 입력 창
		JTextEmail = new JTextField(10);
		JTextEmail.setLocation(130,215);
		JTextEmail.setSize(350,40);
		
		// 계정 생성 버튼
		btnMakeAccount = new JButton();
		btnMakeAccount.setLocation(550,60);
		btnMakeAccount.setSize(135,47);
		btnMakeAccount.setIcon(new ImageIcon("MakeAccount/OK.png"));
		btnMakeAccount.setPressedIcon(new ImageIcon("MakeAccount/OK_pressed.png"));
		btnMakeAccount.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnMakeAccount.addActionListener(this);
		btnMakeAccount.setContentAreaFilled(false);
		
		
		// 생성 창 닫기 버튼
		btnCancel = new JButton();
		btnCancel.setLocation(550,210);
		btnCancel.setSize(135,47);
		btnCancel.setIcon(new ImageIcon("MakeAccount/Cancel.png"));
		btnCancel.setPressedIcon(new ImageIcon("MakeAccount/Cancel_pressed.png"));
		btnCancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnCancel.addActionListener(this);
		btnCancel.setContentAreaFilled(false);
		
		MainPanel.add(JTextAccount);
		MainPanel.add(JTextPassword);
		MainPanel.add(JTextEmail);
		MainPanel.add(btnMakeAccount);
		MainPanel.add(btnCancel);
		add(MainPanel);
	}

	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		Object obj = e.getSource();
		
		if(obj==btnMakeAccount)
		{
			String ID = JTextAccount.getText();
			String PW = JTextPassword.getText();
			String Email = JTextEmail.getText();
			
			// Empty input never reaches the manager; a message asks for all three values instead.
			if(ID.length()>0 && PW.length()>0 && Email.length()>0){
				// The return value is only compared with 0: 0 means the ID is already used, and
				// any other value means the account was created.
				int Valid = manag.MakingAccount(ID,PW,Email);
			
				if(Valid == 0){
					UserInterface.displayMessage(this,"이미 사용중인 아이디 입니다.");
				}else{
					UserInterface.displayMessage(this,"계정이 생성 되었습니다.");
					// The dialog closes only on success; on a taken ID it stays open so the user
					// can try another ID.
					dispose();
				}
			}else{
				UserInterface.displayMessage(this,"모두 입력해 주세요");
			}
		}else if(obj==btnCancel){
			dispose();
		}

	}
}
