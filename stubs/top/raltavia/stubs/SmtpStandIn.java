/*
 * Stand-in for the SMTP server that SecMail sends its alerts through: GreenMail on 127.0.0.1:25
 * (MailConfig has no port key), accepting the sender account of properties/mailconfig.properties.
 */
package top.raltavia.stubs;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import top.raltavia.config.MailConfig;

public class SmtpStandIn {

    public static GreenMail start() {
        MailConfig.mailconfig_init_();
        GreenMail greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.setUser(MailConfig.senderAddress, MailConfig.senderAccount, MailConfig.senderPassword);
        greenMail.start();
        return greenMail;
    }
}
