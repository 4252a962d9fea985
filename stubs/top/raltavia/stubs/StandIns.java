/*
 * Starts both stand-ins (IP location service on 127.0.0.1:8090, SMTP on 127.0.0.1:25)
 * and prints the title and text of each alert mail that arrives.
 */
package top.raltavia.stubs;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;

public class StandIns {

    public static void main(String[] args) throws Exception {
        IpLocationStandIn.start(8090);
        GreenMail greenMail = SmtpStandIn.start();
        System.out.println("IP location stand-in on 127.0.0.1:8090, SMTP stand-in on 127.0.0.1:25");
        for (int seen = 0; ; ) {
            greenMail.waitForIncomingEmail(60000, seen + 1);
            MimeMessage[] messages = greenMail.getReceivedMessages();
            for (; seen < messages.length; seen++) {
                System.out.println("== mail: " + messages[seen].getSubject() + "\n" + messages[seen].getContent());
            }
        }
    }
}
