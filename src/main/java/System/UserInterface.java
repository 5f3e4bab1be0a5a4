package System;

import java.awt.Component;

import javax.swing.JOptionPane;

public class UserInterface
{
	public static void displayMessage(Component parent, String message) // parent 위에 메시지 창을 띄우는 함수
	{
		JOptionPane.showMessageDialog(parent, message);
	}

	public static boolean Logout(boolean confirm) // confirm이면 로그아웃 여부를 묻고, 예를 누르면 true
	{
		return !confirm || JOptionPane.showConfirmDialog(null, "로그아웃 하시겠습니까?", "로그아웃", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
