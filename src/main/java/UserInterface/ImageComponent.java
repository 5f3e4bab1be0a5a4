package UserInterface;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class ImageComponent extends JPanel
{
	private static final long serialVersionUID = 1L;

	private Image image; // 패널 전체에 그리는 이미지

	public ImageComponent(Image image)
	{
		this.image = image;
		// 투명한 이미지(test.png)는 아래가 보이도록 배경을 칠하지 않는다.
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}
}
