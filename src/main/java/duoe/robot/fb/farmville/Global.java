package duoe.robot.fb.farmville;

/**
 * Shared mutable settings for the robot. TSH polls stop before each cell but a row's last, so
 * setting it ends a sweep early.
 */
public class Global {
    /**產品名稱*/
    public static String title = "JfvRobot";
    /**產品版本號*/
    public static String version = "V3.1";
    /**產品全稱*/
    public static String prdName = title + " " + version;
    /**每次收穫(xxx)個後，執行一次【確認】操作*/
    public static int rowNum = 4;
    /**判斷按鈕色碼延遲時間(ms)*/
    public static int cpDelay = 5;
    /**動作間隔時間(ms)*/
    public static int actionDelay = 200;
    /**Main Window X座標*/
    public static int mainWindowX = 0;
    /**Main Window Y座標*/
    public static int mainWindowY = 0;
    /**執行緒是否停止*/
    public static volatile boolean stop = false;
}
