/*
 * Shows the login frame and checks the typed ID and password through the shared Manager. On
 * success it opens the modal main window with this frame as parent; the other button opens the
 * account dialog. Manager.Login rereads Account.txt on each attempt, so newly added accounts count
 * at once.
 */
package UserInterface;

import System.Manager;
import System.UserInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginWindow extends JFrame implements ActionListener
{
	// instance fields
	private static final long serialVersionUID = 1L;

	private JTextField JTextAccount, JTextPassword; // 로그인 아이디, 비밀번호 입력 창
	private JButton btnLogin, btnMakeAccount; // 로그인 버튼과 계정 생성 창을 여는 버튼

	/**
	 * Shared with every window opened from here, so they all use the same loaded item table.
	 */
	private Manager manag;

	public LoginWindow(Manager manag)
	{
		super("로그인");
		this.manag = manag;
		mainPanel();
		setSize(400,220);
		setLocationRelativeTo(null);
		// Closing this frame ends the whole program, not just this window.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
	}

	private void mainPanel() // 로그인 창을 꾸미는 함수
	{
		JPanel MainPanel = new JPanel();
		// With no layout manager each child needs its own setLocation and setSize, or it has no
		// size and shows nothing.
		MainPanel.setLayout(null);

		JLabel labelAccount = new JLabel("아이디");
		labelAccount.setLocation(30,20);
		labelAccount.setSize(70,35);

		JLabel labelPassword = new JLabel("비밀번호");
		labelPassword.setLocation(30,70);
		labelPassword.setSize(70,35);

		// 아이디 입력 창
		JTextAccount = new JTextField(10);
		JTextAccount.setLocation(100,20);
		JTextAccount.setSize(250,35);

		// 비밀번호 입력 창
		JTextPassword = new JPasswordField(10);
		JTextPassword.setLocation(100,70);
		JTextPassword.setSize(250,35);

		// 로그인 버튼
		btnLogin = new JButton("로그인");
		btnLogin.setLocation(40,125);
		btnLogin.setSize(150,40);
		btnLogin.addActionListener(this);

		// 계정 생성 창 여는 버튼
		btnMakeAccount = new JButton("계정 생성");
		btnMakeAccount.setLocation(200,125);
		btnMakeAccount.setSize(150,40);
		btnMakeAccount.addActionListener(this);

		MainPanel.add(labelAccount);
		MainPanel.add(labelPassword);
		MainPanel.add(JTextAccount);
		MainPanel.add(JTextPassword);
		MainPanel.add(btnLogin);
		MainPanel.add(btnMakeAccount);
		add(MainPanel);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object obj = e.getSource();

		if(obj==btnLogin)
		{
			String ID = JTextAccount.getText();
			String PW = JTextPassword.getText();

			// Both fields must be nonempty before the account file is read; for example ID "a"
			// with an empty password only shows the prompt.
			if(ID.length()>0 && PW.length()>0){
				if(manag.Login(ID,PW)){
					// MainWindow is modal, so this returns after logout and the login window stays.
					new MainWindow(this, manag);
				}else{
					UserInterface.displayMessage(this,"아이디 또는 비밀번호가 틀렸습니다.");
				}
			}else{
				UserInterface.displayMessage(this,"모두 입력해 주세요");
			}
		}else if(obj==btnMakeAccount){
			// Opened with this frame as parent and the same Manager.
			new MakeAccount(this, manag);
		}
	}

	public static void main(String[] args)
	{
		new LoginWindow(new Manager());
	}
}
