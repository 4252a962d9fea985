package top.raltavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.sun.net.httpserver.HttpServer;

import top.raltavia.stubs.IpLocationStandIn;
import top.raltavia.stubs.SmtpStandIn;

/**
 * The jobs J1-J8, run as the program joins itself: the properties/ folder of the working directory
 * (target/test-classes), shell commands over the sshd log "secure" written here, the IP location
 * stand-in through the proxy settings of the pom and GreenMail on 127.0.0.1:25.
 * White lists: 5 failures at most, 河南省, 1.192.0.1, 郑州市, root, 08:00:00-18:00:00.
 */
public class RunSafetyMonitoringTest {

    /**
     * run() reuses this line for every failure and rewrites its time, so with 5 failures the last
     * line written is exactly this one.
     */
    private static final String LAST_FAILED = "Dec 10 03:05:11 host sshd[105]: Failed password for invalid user admin from 202.96.134.133 port 40005 ssh2";
    private static final String INTRUDER = "Dec 10 03:12:45 host sshd[1234]: Accepted password for hacker from 202.96.134.133 port 52311 ssh2";
    private static final String OWNER = "Dec 10 10:12:45 host sshd[1234]: Accepted password for root from 1.192.0.1 port 52311 ssh2";
    private static final String NOTPATH_TITLE = "发现非常用账号登录当前主机！";

    private static GreenMail smtp;
    private static HttpServer ipLocation;
    /**
     * JUnit builds a new instance for each test, so this buffer starts empty in every test.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Port 8090 must match http.proxyPort, because IpLocation reaches the service through that
        // proxy setting.
        ipLocation = IpLocationStandIn.start(8090);
        smtp = SmtpStandIn.start();
    }

    @AfterClass
    public static void stopStandIns() {
        smtp.stop();
        // A delay of 0 closes the server without waiting for open exchanges.
        ipLocation.stop(0);
    }

    @Before
    public void captureOutput() throws Exception {
        // Without the purge, mails from earlier tests would break the mail counts of 1 and 0.
        smtp.purgeEmailFromAllMailboxes();
        // Auto-flush and UTF-8 match out.toString("UTF-8"), so the Chinese warnings compare
        // intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    /** Writes the sshd log: failed logins, the last at LAST_FAILED, then the last successful login. */
    private String run(String parameters, int failures, String lastLogin) throws Exception {
        List<String> log = new ArrayList<String>();
        for (int i = 1; i <= failures; i++) {
            // Worked example: with 4 failures, i=1..4 gives 03:01:11 through 03:04:11.
            log.add(LAST_FAILED.replace("03:05:11", "03:0" + i + ":11"));
        }
        log.add(lastLogin);
        // Relative path, so the file lands in the working directory and is overwritten on each
        // run.
        Files.write(Paths.get("secure"), log);
        // An empty string becomes zero arguments, which is the usage case.
        RunSafetyMonitoring.main(parameters.isEmpty() ? new String[0] : new String[] {parameters});
        return out.toString("UTF-8");
    }

    /** Runs one check on the intruder's log and returns the one mail it sent. */
    private MimeMessage assertAlert(String job, String warning, String title) throws Exception {
        // Five failures equals the white-listed limit of 5, which is enough to trigger the
        // brute-force check.
        String printed = run(job, 5, INTRUDER);
        assertTrue(printed, printed.contains(warning));
        MimeMessage[] mails = smtp.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals(title, mails[0].getSubject());
        return mails[0];
    }

    @Test
    public void noArgumentPrintsUsage() throws Exception {
        assertTrue(run("", 0, OWNER).contains("工具使用说明"));
    }

    @Test
    public void bruteForceAtThresholdMailsLastFailedLineAndCount() throws Exception {
        String text = (String) assertAlert("2", "警告！当前有恶意用户在进行爆破登录！", "22端口正在被恶意爆破中···").getContent();
        // The mail body separates lines with CRLF, and the failure count follows the last failed
        // line.
        assertTrue(text, text.contains(LAST_FAILED + "\r\n目前共进行了以下的爆破次数：\r\n5\r\n"));
        assertTrue(text, text.contains(INTRUDER));
    }

    @Test
    public void loginFromOtherProvinceIsMailed() throws Exception {
        assertAlert("3", "警告！当前主机已被异常IP登录", NOTPATH_TITLE);
    }

    @Test
    public void failedLocationLookupStopsWithItsCause() throws Exception {
        // setProperty returns the old value, which is restored in finally. A connection to port 1
        // fails, so the test expects the lookup's IOException as the cause.
        String proxyPort = System.setProperty("http.proxyPort", "1");    // nothing listens there
        try {
            run("3", 5, INTRUDER);
            fail("the check went on without a location");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof IOException);
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
    }

    @Test
    public void uncommonIpIsMailed() throws Exception {
        assertAlert("4", "警告！当前主机已被非白名单中IP登录", "发现非常用登陆IP登录当前主机！");
    }

    @Test
    public void cityOffWhiteListIsMailed() throws Exception {
        assertAlert("5", "警告！当前主机已被非白名单登录地址登录", NOTPATH_TITLE);
    }

    @Test
    public void uncommonAccountIsMailed() throws Exception {
        assertAlert("6", "警告！当前主机已被非常用账号登录", "发现非常用账号登录当前主机！");
    }

    @Test
    public void timeOutsideCommonLoginTimeIsMailed() throws Exception {
        assertAlert("7", "警告！当前主机存在非常用登陆时间段登录", "发现非常用登陆时间段登录当前主机！");
    }

    @Test
    public void whiteListedLoginBelowThresholdFindsNothing() throws Exception {
        String printed = run("2,3,4,5,6,7", 4, OWNER);
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts the
        // occurrences: one per job, six in all.
        assertEquals(printed, 6, printed.split("核查无异常", -1).length - 1);
        assertEquals(0, smtp.getReceivedMessages().length);
    }

    @Test
    public void zeroTurnsMailOffOneLogsAndUnknownNumberIsRefused() throws Exception {
        // Per the assertions, job 1 prints the logging note right after the brute-force warning, 9
        // is refused, and job 0 means no mail arrives.
        String printed = run("0,1,2,9", 5, INTRUDER);
        assertTrue(printed, printed.contains("警告！当前有恶意用户在进行爆破登录！\n程序记录相应操作记录"));
        assertTrue(printed, printed.contains("输入参数错误，没有该参数！"));
        assertEquals(0, smtp.getReceivedMessages().length);
    }
}
