/*
 * Tests the sweep with 畫面偵測 checked and the bounds set by Alt and the arrow keys to the rectangle
 * from (300,50) to (810,400).
 */
package duoe.robot.fb.farmville;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/** 畫面偵測 checked, the bounds set by hand inside the game's field, no confirm point set. */
public class BoundsTest extends RobotTestSupport {
	@BeforeClass
	public static void open() throws Exception {
		openWindow();
		startGame();
		edt(() -> gameSize.setSelected(true));
		// Up and down record the pointer's y and left and right its x, so each label shows one
		// number.
		assertEquals("上 50", key(300, 50, KeyEvent.VK_UP));
		assertEquals("左 300", key(300, 50, KeyEvent.VK_LEFT));
		assertEquals("下 400", key(810, 400, KeyEvent.VK_DOWN));
		assertEquals("右 810", key(810, 400, KeyEvent.VK_RIGHT));
	}

	@Test
	public void cellsOutsideTheBoundsAreNotClicked() throws Exception {
		slot(2, 800, 300, "2", "2");
		// (820,310) lies right of the bounds
		assertEquals(asList("click 810 50", "click 800 300", "click 780 310", "click 800 320"), sweep());
	}

	@Test
	public void removeClicksTheConfirmButtonFoundFromTheBounds() throws Exception {
		slot(1, 700, 100, "2", "1");
		edt(() -> mode.setSelectedItem("剷除"));
		assertEquals(asList("click 810 50", "click 700 100", "ok 555 430", "click 680 110", "ok 555 430"), sweep());
	}
}
