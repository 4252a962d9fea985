/*
 * Runs two sshd checks built on shell commands configured in TestingConfig. isBlast reads the
 * failed-login record, extracts a count with numberOfDetectionFailures and compares it with the
 * high-risk threshold. isRemoteLogin reads the last successful login IP and asks
 * detectTheLastLoginIp whether that IP's province equals the region whitelist.
 */
package top.raltavia.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.raltavia.common.IpLocation;
import top.raltavia.common.RunCommand;
import top.raltavia.config.TestingConfig;

/**
 * @ClassName: SshSafetyInspection
 * @Description: 用于我们sshd安全性检测，为登录逻辑安全加固
 *
 */
public class SshSafetyInspection {
    /**
     * @Description: 判断sshd登录失败信息中破解尝试次数
     */
    private int numberOfDetectionFailures(String str) {
        // Every non-digit is removed and the rest is parsed, so "5 failures" gives 5 but "3
        // failures at 12:00" gives 31200. Output with no digits gives 0, and more digits than fit
        // in an int throw NumberFormatException.
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        if (matcher.replaceAll("").trim().length() != 0){
            return Integer.valueOf(matcher.replaceAll("").trim());
        }
        return 0;
    }

    /**
     * @Description: 判断该IP所属省份是否为白名单区域
     */
    private boolean detectTheLastLoginIp(String ip){
        IpLocation ip_ascription = new IpLocation();
        String ip_path = ip_ascription.getIpPathProvince(ip);

        TestingConfig.testingconfig_init_(); //初始化登录白名单cf文件
        // The province must equal the whole whitelist value exactly, so only one region can be
        // listed.
        if (ip_path.equals(TestingConfig.regionWhiteList)){
            return true;
        }else {
            return false;
        }
    }

    /*
     *              Sshd 安全检测开始
     */

    /**
     * @Description: 判断sshd是否遭遇黑客尝试破解密码
     */
    public boolean isBlast(){
        TestingConfig.testingconfig_init_(); //初始化登录白名单cf文件
        RunCommand blastCmd = new RunCommand();
        String frequency = blastCmd.getCmdStringNews(TestingConfig.loginFailureRecord);
        int log_frequency = numberOfDetectionFailures(frequency);
        int high_risk_frequency = Integer.valueOf(TestingConfig.highRiskFailureTimes);
        // The threshold is inclusive: with a limit of 5, exactly 5 failures already returns true.
        if (high_risk_frequency <= log_frequency){
            return true;
        }else {
            return false;
        }
    }

    /**
     * @Description: 判断sshd是否存在异地登录
     */
    public boolean isRemoteLogin(){
        TestingConfig.testingconfig_init_(); //初始化登录白名单cf文件
        RunCommand Cmd = new RunCommand();
        String Last_login_IP = Cmd.getCmdStringNews(TestingConfig.LastLoginSuccessfulIp);
        boolean is_white_list_region = detectTheLastLoginIp(Last_login_IP);
        // True here means the province of the last login IP is on the whitelist.
        if (is_white_list_region){
            return true;
        }else {
            return false;
        }

    }
}
