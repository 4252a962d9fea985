/*
 * Sends an HTML alert e-mail over SMTP using settings from MailConfig. Each toSendMail_ method
 * creates a MailContent and calls one of its getSAM_ methods before reading the title and text. It
 * stores them in the subject and body fields and then calls sendSecMail. sendSecMail builds the
 * session, gets the message from getMimeMessage, which reads those fields, and sends it. The
 * fields are instance state, so the values set last are the ones sent.
 */
package top.raltavia.util;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import top.raltavia.common.MailContent;
import top.raltavia.config.MailConfig;

public class SecMail {

    // 邮件主题
    private String mailtitle = "";
    // 邮件正文
    private String mailcontext = "";

    public void setMailtitle(String mailtitle) {
        this.mailtitle = mailtitle;
    }

    public void setMailcontext(String context) { this.mailcontext = context; }

    /**
     * 发送邮件
     */
    private void sendSecMail() {
        MailConfig.mailconfig_init_();
        // 配置发送邮件的环境属性
        final Properties props = new Properties();
        //表示SMTP发送邮件，需要进行身份验证
        props.setProperty(MailConfig.userAuthClass, MailConfig.userAuthParameter);
        // Both the property names and their values come from MailConfig, so the protocol, the
        // authentication flag and the SMTP host are all set by configuration.
        props.setProperty(MailConfig.transportProtocolClass, MailConfig.transportProtocolParameter);
        // 发件人的邮箱的 SMTP 服务器地址
        props.setProperty(MailConfig.senderServerPathClass, MailConfig.senderServerPathParameter);
        // 根据配置创建会话对象, 用于和邮件服务器交互
        Session session = Session.getInstance(props);

        // Every failure here, whether in building the message, connecting, authenticating or
        // sending, is caught and only printed. Callers of the toSendMail_ methods therefore get no
        // signal that the alert was not delivered.
        try {
            // 创建一封邮件的实例对象
            Message msg = getMimeMessage(session);
            // 根据 Session 获取邮件传输对象
            Transport transport = session.getTransport();
            // 使用邮箱账号和密码连接邮件服务器
            transport.connect(MailConfig.senderAccount, MailConfig.senderPassword);

            // 发送邮件, 发到所有的收件地址, message.getAllRecipients() 获取到的是在创建邮件对象时添加的所有收件人, 抄送人, 密送人
            transport.sendMessage(msg, msg.getAllRecipients());
            // 关闭连接
            transport.close();
            System.out.println("预警信息发送成功！");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("预警信息发送失败！");
        }
    }
    /**
     * 获得创建一封邮件的实例对象
     */
    private MimeMessage getMimeMessage(Session session) throws Exception {
        MailConfig.mailconfig_init_();
        // 创建一封邮件的对象
        MimeMessage msg = new MimeMessage(session);
        // 设置发件人
        msg.setFrom(new InternetAddress(MailConfig.senderAddress));
        // 设置收件人
        msg.setRecipient(Message.RecipientType.TO, new InternetAddress(MailConfig.recipientAddress));
        // 设置主题
        msg.setSubject(mailtitle, "UTF-8");
        // 设置正文
        msg.setContent(mailcontext, "text/html;charset=UTF-8");

        // 设置发送日期
        msg.setSentDate(new Date());
        // The message has exactly one TO recipient and no CC or BCC, so getAllRecipients in
        // sendSecMail yields only the configured recipient address.
        return msg;
    }

    public void toSendMail_ssh(){
        MailContent mailContent = new MailContent();
        mailContent.getSAM_ssh();
        setMailtitle(mailContent.getMailTitle());
        setMailcontext(mailContent.getMailText());
        // The subject and body must be set before this call, because getMimeMessage reads them
        // while building the message.
        sendSecMail();
    }

    public void toSendMail_notip(){
        MailContent mailContent = new MailContent();
        mailContent.getSAM_notip();
        setMailtitle(mailContent.getMailTitle());
        setMailcontext(mailContent.getMailText());
        sendSecMail();
    }

    public void toSendMail_nottime(){
        MailContent mailContent = new MailContent();
        mailContent.getSAM_nottime();
        setMailtitle(mailContent.getMailTitle());
        setMailcontext(mailContent.getMailText());
        sendSecMail();
    }

    public void toSendMail_notid(){
        MailContent mailContent = new MailContent();
        mailContent.getSAM_notid();
        setMailtitle(mailContent.getMailTitle());
        setMailcontext(mailContent.getMailText());
        sendSecMail();
    }

    public void toSendMail_notpath(){
        MailContent mailContent = new MailContent();
        mailContent.getSAM_notpath();
        setMailtitle(mailContent.getMailTitle());
        setMailcontext(mailContent.getMailText());
        sendSecMail();
    }
}
