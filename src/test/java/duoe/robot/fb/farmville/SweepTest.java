/*
 * Tests starting, stopping, skipping and input checks of the sweep with no game bounds in use,
 * through the real buttons and fields on the event thread.
 */
package duoe.robot.fb.farmville;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sweeps with 畫面偵測 unchecked and no bounds set. */
public class SweepTest extends RobotTestSupport {
	@BeforeClass
	public static void open() throws Exception {
		openWindow();
		startGame();
	}

	@Test
	public void harvestClicksEachSlotAlongTheDiagonal() throws Exception {
		slot(1, 700, 100, "3", "2");
		slot(2, 800, 300, "2", "2");
		assertEquals("2.(800,300)", UI.catchLabel.getText());
		// Each slot gives left × right clicks: 3×2 = 6 from (700,100), then 2×2 = 4 from
		// (800,300), in slot order.
		assertEquals(asList("click 700 100", "click 680 110", "click 660 120", "click 680 130", "click 700 120", "click 720 110",
				"click 800 300", "click 780 310", "click 800 320", "click 820 310"), sweep());
	}

	@Test
	public void resetSlotIsSkipped() throws Exception {
		slot(1, 700, 100, "3", "2");
		slot(2, 800, 300, "1", "1");
		// Resetting slot 1 leaves only slot 2's single 1×1 click.
		edt(() -> UI.resetButton[0].doClick());
		assertEquals("", UI.lbTextField[0].getText() + UI.rbTextField[0].getText());
		assertEquals(asList("click 800 300"), sweep());
	}

	@Test
	public void countsThatAreNotWholeNumbersStartNothing() throws Exception {
		// Each press stops at the first bad field, so the delay has to be fixed before the slot's
		// bad right count is reported.
		slot(1, 700, 100, "3", "x");
		edt(() -> UI.delayTextField.setText("6o"));
		SwingUtilities.invokeLater(UI.startButton::doClick);
		assertTrue(closeDialog("輸入錯誤").contains("延遲"));
		edt(() -> UI.delayTextField.setText("60"));
		SwingUtilities.invokeLater(UI.startButton::doClick);
		assertTrue(closeDialog("輸入錯誤").contains("1.右"));
		assertEquals("開始", UI.startButton.getText());
		assertEquals(asList(), clicks());
	}

	@Test
	public void removeNeedsTheConfirmPointAndClicksItAfterEachCell() throws Exception {
		slot(1, 700, 100, "2", "1");
		edt(() -> mode.setSelectedItem("剷除"));
		game.clear();
		edt(UI.startButton::doClick);
		assertTrue(closeDialog("設定錯誤").contains("剷除確認按鈕位置"));
		assertEquals(asList(), clicks());
		assertEquals("確認(555,430)", key(555, 430, KeyEvent.VK_X));
		assertEquals(asList("click 700 100", "ok 555 430", "click 680 110", "ok 555 430"), sweep());
	}

	@Test
	public void stopEndsTheSweepBeforeItsNextCell() throws Exception {
		slot(1, 600, 100, "5", "4");
		slot(2, 800, 300, "1", "1");
		edt(() -> UI.delayTextField.setText("200"));
		game.clear();
		edt(UI.startButton::doClick);
		// With 20 cells in slot 1 and a 200 ms delay, waiting for three clicks makes sure stop
		// lands mid-slot; at most one more click may follow, and slot 2 must never start.
		for (int i = 0; i < 3; i++) game.poll(10, TimeUnit.SECONDS);
		edt(() -> assertEquals("停止", UI.startButton.getText()));
		edt(UI.startButton::doClick);
		List<String> rest = clicks();
		assertTrue(rest.toString(), rest.size() <= 1);
		assertFalse(rest.contains("click 800 300"));
	}
}
