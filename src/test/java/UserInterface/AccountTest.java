/*
 * Drives the real login frame and account dialog and answers their message boxes, checking that an
 * account is stored once and persists in Account.txt. IDs come from System.nanoTime because that
 * file is appended to and kept between runs, so a fixed ID would already exist.
 */
package UserInterface;

import static UserInterface.Screens.*;
import static org.junit.Assert.*;

import System.Manager;

import java.awt.Window;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

public class AccountTest
{
	/**
	 * Disposes every window so the next test's window lookups cannot find one left over from this
	 * test.
	 */
	@After
	public void tearDown() throws Exception
	{
		closeAll();
	}

	private MakeAccount submit(LoginWindow login, String ID, String PW, String Email) throws Exception // 계정 생성 창을 열어 채우고 위 버튼을 누른다.
	{
		press(login, "btnMakeAccount");
		MakeAccount dialog = window(MakeAccount.class);
		fill(dialog, "JTextAccount", ID);
		fill(dialog, "JTextPassword", PW);
		fill(dialog, "JTextEmail", Email);
		press(dialog, "btnMakeAccount");
		return dialog;
	}

	@Test
	public void makeAccountCreatesThenRefusesTheSameIdAndEmptyFields() throws Exception
	{
		String ID = "t"+System.nanoTime();
		LoginWindow login = onEdt(() -> new LoginWindow(new Manager()));

		MakeAccount dialog = submit(login, ID, "pw1", "kim@a.kr");
		assertEquals("계정이 생성 되었습니다.", answer(JOptionPane.OK_OPTION));
		waitFor(() -> !dialog.isShowing());
		// A new Manager reads the stored account, as after a restart.
		assertTrue(new Manager().Login(ID, "pw1"));

		// The stored row makes a second attempt with the same ID fail with the duplicate message.
		MakeAccount again = submit(login, ID, "other", "x@b.kr");
		assertEquals("이미 사용중인 아이디 입니다.", answer(JOptionPane.OK_OPTION));
		fill(again, "JTextEmail", "");
		press(again, "btnMakeAccount");
		assertEquals("모두 입력해 주세요", answer(JOptionPane.OK_OPTION));
		assertTrue(onEdt(again::isShowing));
		// The refused attempts wrote nothing, so the stored password is still pw1.
		assertFalse(new Manager().Login(ID, "other"));
	}

	@Test
	public void loginOpensMainWindowOnlyForTheRightPassword() throws Exception
	{
		String ID = "t"+System.nanoTime();
		Manager manag = new Manager();
		// The account is made through Manager directly, so only the login path is under test here.
		manag.MakingAccount(ID, "pw1", "kim@a.kr");
		LoginWindow login = onEdt(() -> new LoginWindow(manag));

		fill(login, "JTextAccount", ID);
		fill(login, "JTextPassword", "wrong");
		press(login, "btnLogin");
		assertEquals("아이디 또는 비밀번호가 틀렸습니다.", answer(JOptionPane.OK_OPTION));
		for(Window w : onEdt(Window::getWindows)){
			assertFalse(w instanceof MainWindow && w.isShowing());
		}

		fill(login, "JTextPassword", "pw1");
		press(login, "btnLogin");
		assertEquals("메인화면", window(MainWindow.class).getTitle());
	}
}
