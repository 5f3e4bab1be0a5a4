/*
 * Lets tests run the real windows: it reads private fields by reflection, runs work on the event
 * thread and waits for it, polls until a window or value appears, and answers option dialogs.
 * Actions that may open a modal window go through later, since that window blocks the task opening
 * it and onEdt would wait on it.
 */
package UserInterface;

import System.Manager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

// 테스트가 실제 창을 열고 누르고 읽는 도우미. 모달 창을 여는 동작은 later로 보낸다.
class Screens
{
	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) // owner의 private 필드
	{
		try{
			// getDeclaredField looks only in the owner's own class, so an inherited field is not
			// found; a missing name fails the test as an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		}catch(ReflectiveOperationException e){
			throw new AssertionError(e);
		}
	}

	static <T> T onEdt(Callable<T> task) throws Exception
	{
		FutureTask<T> future = new FutureTask<T>(task);
		SwingUtilities.invokeLater(future);
		// Blocks the test thread until the task has run; an exception thrown in the task comes
		// back as an ExecutionException.
		return future.get();
	}

	static void later(Runnable task)
	{
		SwingUtilities.invokeLater(task);
	}

	static <T> T waitFor(Callable<T> probe) throws Exception // probe가 null이나 false가 아닌 값을 줄 때까지 기다린다.
	{
		// 200 polls 50 ms apart give up after about ten seconds.
		for(int i=0;i<200;i++){
			T found = onEdt(probe);
			if(found != null && !Boolean.FALSE.equals(found)){
				return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static <T extends Window> T window(Class<T> type) throws Exception
	{
		return waitFor(() -> {
			for(Window w : Window.getWindows()){
				if(w.isShowing() && type.isInstance(w)){
					return type.cast(w);
				}
			}
			return null;
		});
	}

	static String answer(int option) throws Exception // 떠 있는 메시지 창의 글을 읽고 option으로 닫는다.
	{
		JOptionPane pane = waitFor(() -> {
			for(Window w : Window.getWindows()){
				if(w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane){
					return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
			return null;
		});
		// Setting the value closes the dialog and hands option back to the call that opened it,
		// such as showConfirmDialog.
		onEdt(() -> { pane.setValue(option); return null; });
		return (String) pane.getMessage();
	}

	static MainWindow login(Manager manag) throws Exception // 새 계정을 만들고 로그인 창에서 로그인해 메인화면을 연다.
	{
		// nanoTime makes each ID new, since accounts stay in Account.txt between runs.
		String ID = "t"+System.nanoTime();
		manag.MakingAccount(ID,"pw","t@a.kr");
		LoginWindow login = onEdt(() -> new LoginWindow(manag));
		fill(login, "JTextAccount", ID);
		fill(login, "JTextPassword", "pw");
		press(login, "btnLogin");
		return window(MainWindow.class);
	}

	static void fill(Object owner, String field, String text) throws Exception
	{
		onEdt(() -> { ((JTextField) get(owner, field)).setText(text); return null; });
	}

	static void press(Object owner, String button)
	{
		later(((JButton) get(owner, button))::doClick);
	}

	static void mouse(Component target, int id, int x, int y, int clicks)
	{
		later(() -> target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, x, y, clicks, false, MouseEvent.BUTTON1)));
	}

	static void click(JList<?> list, int index, int clicks) // 사람이 누르듯 항목을 누르고 떼고 클릭한다.
	{
		Point p = list.indexToLocation(index);
		// Each round repeats press, release and click with count n, so two rounds end with a click
		// of count 2.
		for(int n=1;n<=clicks;n++){
			mouse(list, MouseEvent.MOUSE_PRESSED, p.x+2, p.y+2, n);
			mouse(list, MouseEvent.MOUSE_RELEASED, p.x+2, p.y+2, n);
			mouse(list, MouseEvent.MOUSE_CLICKED, p.x+2, p.y+2, n);
		}
	}

	static Color centre(Component c) throws Exception // c가 그리는 가운데 점의 색
	{
		return onEdt(() -> {
			BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
			// Painting into a transparent ARGB image keeps alpha, so unpainted pixels read as
			// transparent.
			c.paint(image.getGraphics());
			return new Color(image.getRGB(c.getWidth()/2, c.getHeight()/2), true);
		});
	}

	static void closeAll() throws Exception
	{
		onEdt(() -> {
			for(Window w : Window.getWindows()){
				// Hidden windows, such as a login frame left behind, are disposed too.
				w.dispose();
			}
			return null;
		});
	}
}
