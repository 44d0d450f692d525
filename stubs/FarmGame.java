// Stand-in for the farm game that the robot clicks in a browser, for tests and tries only: a window
// whose field has the game's ground colour, which ThisRobot finds the game by. A press on the field
// prints "click X Y", leaves a dot there and shows the game's remove-confirm button; a press on
// that button prints "ok X Y" and hides it. Start it as: java stubs/FarmGame.java
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class FarmGame {
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final List<Point> dots = new ArrayList<Point>();
				final JPanel field = new JPanel(null) {
					protected void paintComponent(Graphics g) {
						super.paintComponent(g);
						g.setColor(new Color(120, 72, 32));
						for (Point p : dots) g.fillRect(p.x - 2, p.y - 2, 5, 5);
					}
				};
				field.setBackground(new Color(67, 161, 67));
				field.setPreferredSize(new Dimension(600, 450));
				final JPanel okButton = new JPanel();
				okButton.setBackground(new Color(148, 188, 65));
				okButton.setBounds(255 - 8, 380 - 8, 17, 17);
				okButton.setVisible(false);
				field.add(okButton);
				field.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						System.out.println("click " + e.getXOnScreen() + " " + e.getYOnScreen());
						dots.add(e.getPoint());
						okButton.setVisible(true);
						field.repaint();
					}
				});
				okButton.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent e) {
						System.out.println("ok " + e.getXOnScreen() + " " + e.getYOnScreen());
						okButton.setVisible(false);
					}
				});
				JFrame frame = new JFrame("Farm game stand-in");
				frame.setContentPane(field);
				frame.setUndecorated(true);
				frame.pack();
				frame.setLocation(300, 50);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() {
					public void windowOpened(WindowEvent e) {
						Point p = field.getLocationOnScreen();
						System.out.println("ready " + p.x + " " + p.y + " " + field.getWidth() + " " + field.getHeight());
					}
				});
				frame.setVisible(true);
			}
		});
	}
}
