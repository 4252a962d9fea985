/*
 * Builds the subject and body of alert mails about suspicious logins on this host. A caller
 * invokes one of the getSAM_ methods, which overwrites both the stored title and text, then reads
 * them back with getMailTitle and getMailText; before any such call both are null. Only getSAM_ssh
 * builds its body at run time, from shell output; the other messages are fixed text.
 */
package top.raltavia.common;

import top.raltavia.config.TestingConfig;

/**
 * 邮件信息生成
 */
public class MailContent {

    //邮件标题
    private String mail_title;

    //邮件内容
    private String mail_text;

    /**
     * 设置邮件标题
     * @param title 邮件标题
     */
    public void setMailTitle(String title){
        this.mail_title = title;
    }

    /**
     * 设置邮件内容
     * @param text 邮件内容
     */
    public void setMailText(String text){
        this.mail_text = text;
    }

    /**
     * 返回邮件标题
     * @return 邮件标题
     */
    public String getMailTitle(){
        return this.mail_title;
    }

    /**
     * 返回邮件内容
     * @return 邮件内容
     */
    public String getMailText(){
        return this.mail_text;
    }

    /**
     * Builds the brute-force alert for port 22 from the live output of three shell commands, whose
     * command lines come from TestingConfig fields and are each run through RunCommand.
     */
    public void getSAM_ssh(){

        //初始化测试配置
        TestingConfig.testingconfig_init_();

        RunCommand run_cmd = new RunCommand();

        String sam_title = "22端口正在被恶意爆破中···";
        // A command that fails or prints nothing leaves an empty string in its slot, because
        // RunCommand returns whatever output it collected instead of throwing.
        String sam_text = "\r\n" +
                "您好！\r\n" +
                "经过自动巡检程序探测，发现进行爆破的记录：："+"\r\n" +
                run_cmd.getCmdStringNews(TestingConfig.logBlastLastLine)+"\r\n"+
                "目前共进行了以下的爆破次数："+"\r\n" +
                run_cmd.getCmdStringNews(TestingConfig.loginFailureRecord)+"\r\n"+
                "当前主机最后一次登录成功的信息为："+"\r\n" +
                run_cmd.getCmdStringNews(TestingConfig.LastLoginSuccessful)+"\r\n"+
                "请及时登录主机，进行封禁恶意IP！或者修改登录端口！";

        this.setMailTitle(sam_title);
        this.setMailText(sam_text);
    }

    /**
     * 邮件内容，如有IP非法
     */
    public void getSAM_notip(){
        String sam_title = "发现非常用登陆IP登录当前主机！";
        String sam_text = "\r\n" +
                "请尽快排查是否为黑客登录！\r\n" +
                "快速处理手册：\r\n" +
                "1. 检查当前是否存在多个登录错误记录。\r\n" +
                "2. 检查当前是否为已知IP。\r\n" +
                "3. 迅速登录主机管理平台进行关机处理。\r\n" +
                "4. 迅速修改当前已被登录的账号密码。\r\n";
        this.setMailTitle(sam_title);
        this.setMailText(sam_text);
    }

    /**
     * Fixed alert for a login at an unusual time; like the other getSAM_ methods, calling it
     * replaces any earlier title and text.
     */
    public void getSAM_nottime(){
        String sam_title = "发现非常用登陆时间段登录当前主机！";
        String sam_text = "\r\n" +
                "请尽快排查是否为黑客登录！\r\n" +
                "快速处理手册：\r\n" +
                "1. 检查当前是否存在多个登录错误记录。\r\n" +
                "2. 检查当前是否为已知人员登录。\r\n" +
                "3. 迅速登录主机管理平台进行关机处理。\r\n" +
                "4. 迅速修改当前已被登录的账号密码。\r\n";
        this.setMailTitle(sam_title);
        this.setMailText(sam_text);
    }

    public void getSAM_notid(){
        String sam_title = "发现非常用账号登录当前主机！";
        String sam_text = "\r\n" +
                "请尽快排查是否为黑客登录！\r\n" +
                "快速处理手册：\r\n" +
                "1. 检查当前是否存在多个登录错误记录。\r\n" +
                "2. 检查当前是否为已知人员登录。\r\n" +
                "3. 迅速登录主机管理平台进行关机处理。\r\n" +
                "4. 迅速修改当前已被登录的账号密码。\r\n";
        this.setMailTitle(sam_title);
        this.setMailText(sam_text);
    }

    /**
     * Sets the same title and text as getSAM_notid.
     */
    public void getSAM_notpath(){
        String sam_title = "发现非常用账号登录当前主机！";
        String sam_text = "\r\n" +
                "请尽快排查是否为黑客登录！\r\n" +
                "快速处理手册：\r\n" +
                "1. 检查当前是否存在多个登录错误记录。\r\n" +
                "2. 检查当前是否为已知人员登录。\r\n" +
                "3. 迅速登录主机管理平台进行关机处理。\r\n" +
                "4. 迅速修改当前已被登录的账号密码。\r\n";
        this.setMailTitle(sam_title);
        this.setMailText(sam_text);
    }

}
