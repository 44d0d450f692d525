package duoe.robot.fb.farmville;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

/**
 * Drives mouse clicks over the game area. Once a setter has succeeded, later calls to it are
 * ignored.
 */
public class ThisRobot {
    private Robot robot = null;
    // 遊戲畫面的四個邊界
    private int x1 = -1;
    private int y1 = -1;
    private int x2 = -1;
    private int y2 = -1;
    // 刪除確認按鈕的位置
    private int okX = -1;
    private int okY = -1;
    // 遊戲畫面左下角的參考色碼
    private int aColor = 0;
    //是否設定過自動抓取遊戲畫面
    private boolean isSetGameSize = false;
    //是否設定過刪除確認按鈕的位置
    private boolean isSetOkPoint = false;
    //是否在遊戲畫面中
    private boolean isInside = false;
    //滑鼠是否會在遊戲畫面中移動
    private boolean isCheckGameSize = true;

    ThisRobot() {
        initRobot();
    }

    /**
     * <p>設定刪除確認按鈕的位置</p><br>
     * <code>x</code>、<code>y</code>告知，確認按鈕的位置。<br>
     * 
     * @param x 按鈕的位置。<br>
     * @param y 按鈕的位置。<br>
     */
    public void setOkPoint(int x, int y) {
        // Only the first positive point is kept. Non-positive input leaves the point unset, so a
        // later call can still set it.
        if(isSetOkPoint)return;
        //必須傳入正值
        if(x>0 && y>0) {
            okX = x;
            okY = y;
            isSetOkPoint = true;
        }
    }

    /**
     * <p>設定遊戲畫面大小</p><br>
     * <code>isCheck</code> 是否判斷遊戲畫面。<br>
     * <code>x1</code>、<code>y1</code>、 <code>x2</code>、
     * 
     * <code>y2</code> 告知，遊戲畫面的位置。<br>
     * 
     * <code>x1</code>、 <code>y1</code>、
     * 
     * <code>x2</code>、 <code>y2</code>若有任一數值小於零，<br>
     * 則自動擷取螢幕判斷遊戲畫面。<br>
     * 
     * @param isCheck 是否判斷遊戲畫面。<br>
     * @param x1 遊戲畫面的位置。<br>
     * @param y1 遊戲畫面的位置。<br>
     * @param x2 遊戲畫面的位置。<br>
     * @param y2 遊戲畫面的位置。<br>
     */
    public void setGameSize(boolean isCheck, int x1, int y1, int x2, int y2) {
        // With isCheck false the flag is never set, so every later call overwrites the bounds.
        //機器人建立失敗時不設定，TSH 便不動作
        if(isSetGameSize || robot == null)return;
        isCheckGameSize = isCheck;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        if(!isCheck){
            //不須自動抓取遊戲畫面，所以一定在遊戲畫面中
            isInside = true;
            return;
        }
        // Any negative bound triggers a screen scan. If the scan finds nothing, the flag stays
        // false and TSH does nothing.
        if (x1 < 0 || y1 < 0 || x2 < 0 || y2 < 0) {
            if (catchGameSize())isSetGameSize = true;
        } else {
            isSetGameSize = true;
        }
    }
    /**
     * 由起始位置沿斜向路徑逐格點擊。<br>
     * 
     * @param x 起始位置。<br>
     * @param y 起始位置。<br>
     * @param leftNum 每列點擊的格數。<br>
     * @param rightNum 列數。<br>
     * @param delay 每格動作的延遲時間(ms)。<br>
     * @param isDel 是否要剷除。<br>
     */
    public void TSH(int x, int y,int leftNum, int rightNum, int delay, boolean isDel) {
        if (isCheckGameSize && !isSetGameSize) return;
        // 必須具備"刪除確認按鈕位置"或是"正確抓取遊戲畫面"，才可使用刪除功能
        if (isDel && ((x1 < 0 || y1 < 0 || x2 < 0 || y2 < 0)&&(okX < 0 || okY < 0))) {
            String message = "必須設定 \"剷除確認按鈕位置\" 或 \"正確抓取遊戲畫面\" 才可使用剷除功能。";
            JOptionPane.showMessageDialog(null, message, "設定錯誤", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Each step moves 20 px left and 10 px down, reversed on alternate rows. Delay 300 gives a
        // 100 ms click and a 200 ms move.
        int xStep = 20;
        int yStep = 10;
        int stepFlag = 1;
        int clickDelay = delay / 3;
        int moveDelay = delay - clickDelay;
        //點擊遊戲畫面右上角
        if (x2>0 && y1> 0){
            robot.mouseMove(x2, y1);
            mouseLeftClick(clickDelay);
        }
        //記錄遊戲畫面左下角的色碼
        aColor = robot.getPixelColor(x1, y2).getRGB();
        robot.mouseMove(x, y);
        if(isCheckGameSize)isInside = x <= x2 && y <= y2 && x >= x1 && y >= y1;
        // Each row clicks leftNum cells. Between rows the path shifts by (20, 10) and reverses
        // direction.
        for(int i=0;i<rightNum;i++) {
            for(int j=0;j<leftNum-1;j++) {
                if (Global.stop || !checkOnGame()) return;
                clickAction(moveDelay, clickDelay, isDel);
                x -= xStep * stepFlag;
                y += yStep * stepFlag;
                // Outside the bounds, moves and clicks are skipped but coordinates keep advancing,
                // so the sweep resumes on re-entry.
                if(isCheckGameSize)isInside = x <= x2 && y <= y2 && x >= x1 && y >= y1;
                // The pause here is delay/9, e.g. 33 ms for 300.
                mouseReWindow(clickDelay/3);
                moveAction(x, y, moveDelay);
            }
            clickAction(moveDelay, clickDelay, isDel);
            // This stops the loop from shifting past the final row.
            if (i+1 == rightNum)break;
            x += xStep;
            y += yStep;
            if(isCheckGameSize)isInside = x <= x2 && y <= y2 && x >= x1 && y >= y1;
            mouseReWindow(clickDelay/3);
            moveAction(x, y, moveDelay);
            stepFlag *= -1;
        }
    }

    public void hAnimals() {}

    /**
     * Bounds become the box around every pixel of this exact colour and the bounds set before. The
     * method fails only when no pixel matches.
     */
    private boolean catchGameSize() {
        Rectangle screenRect = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
        BufferedImage bufImage = robot.createScreenCapture(screenRect);
        int gColor = new Color(67,161,67).getRGB();
        for(int j=0;j<screenRect.height;j++) {
            for(int i=0;i<screenRect.width;i++) {
                if(bufImage.getRGB(i, j) == gColor) {
                    if(x1<0)x1=i;
                    if(y1<0)y1=j;
                    x1 = (x1 > i)?i:x1;
                    y1 = (y1 > j)?j:y1;
                    x2 = (i > x2)?i:x2;
                    y2 = (j > y2)?j:y2;
                }
            }
        }
        if (x1 < 0 || y1 < 0 || x2 < 0 || y2 < 0 ) {
            String message = "無法判斷遊戲畫面，請手動設定遊戲 ";
            message += "上(Alt + ↑)、下(Alt + ↓)、左(Alt + ←)、右(Alt + →) 邊界。";
            String title = "畫面偵測錯誤";
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private boolean checkOnGame() {
        int currentColor =robot.getPixelColor(x1, y2).getRGB();
        //色碼未變，仍在遊戲畫面中
        if(aColor == currentColor) {
            return true;
        }
        return false;
    }
    private void mouseReWindow(int delay) {
        //在遊戲畫面外時不點擊，以免點到遊戲中的上一格
        if (!isInside)return;
        moveAction(Global.mainWindowX, Global.mainWindowY, delay);
        mouseLeftClick(delay);
    }
    /**
     * This presses and releases button 1 for the given delay.
     */
    private void mouseLeftClick(int delay) {
        robot.mousePress(InputEvent.BUTTON1_MASK);
        robot.delay(delay);
        robot.mouseRelease(InputEvent.BUTTON1_MASK);
    }
    /**
     * Polls up to ten times, cDelay*10 apart, at the point set by setOkPoint, or else at offset
     * (255, 380) from the top-left bound. It clicks on the first matching colour. With no match
     * it returns without clicking, waiting up to 10 s for cDelay 100.
     */
    private void delAction(int mDelay, int cDelay, boolean isDel) {
        if (!isDel)return;
        int acceptX = isSetOkPoint ? okX : x1+255;
        int acceptY = isSetOkPoint ? okY : y1+380;
        for(int i=0;i<10;i++) {
            robot.delay(cDelay*10);
            int acceptColor = robot.getPixelColor(acceptX, acceptY).getRGB();
            //彈出視窗時按【確認】
            if (acceptColor == new Color(148,188,65).getRGB()) {
                robot.mouseMove(acceptX, acceptY);
                robot.delay(mDelay);
                mouseLeftClick(cDelay);
                robot.delay(cDelay*10);
                break;
            }
            //另一種彈出視窗，於目前位置點擊
            if (acceptColor == new Color(49,198,64).getRGB()) {
                robot.delay(mDelay);
                mouseLeftClick(cDelay);
                robot.delay(cDelay*10);
                break;
            }
        }
    }

    private void moveAction(int x, int y, int mDelay) {
        //移動到新位置
        if(!isInside)return;
        robot.mouseMove(x, y);
        robot.delay(mDelay);
    }
    private void clickAction(int mDelay, int cDelay, boolean isDel) {
        //點擊
        if (!isInside)return;
        mouseLeftClick(cDelay);
        delAction(mDelay, cDelay, isDel);
    }
    private void initRobot() {
        if (robot == null) {
            try {
                robot = new Robot();
            } catch (AWTException e) {
                String message = "機器人發生錯誤，";
                message += "請重新啟動機器人，若情況持續發生，請回報給我們，謝謝！";
                JOptionPane.showMessageDialog(null, message, "機器人錯誤", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
