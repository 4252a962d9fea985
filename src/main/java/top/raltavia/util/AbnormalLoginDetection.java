/*
 * Checks the last successful login against whitelists loaded by TestingConfig and returns true
 * when it looks abnormal, false when it matches. Each public check reloads the config and runs a
 * configured shell command through RunCommand to read one attribute of the last login: its IP, its
 * account, its time, or the city IpLocation derives from the IP. It then compares that value with
 * the whitelist. The checks share no instance state, so they can be called in any order.
 */
package top.raltavia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import top.raltavia.common.IpLocation;
import top.raltavia.common.RunCommand;
import top.raltavia.config.TestingConfig;

/**
 * @ClassName: AbnormalLoginDetection
 * @Description: 用于我们异常登录检测， 成功登录
 */
public class AbnormalLoginDetection {
    /**
     * @Description: 检测登录IP异常
     */
    public boolean commonLoginIpJudge() {
        //初始化登录白名单cf文件
        TestingConfig.testingconfig_init_();

        //获取最后一次成功登录的IP
        RunCommand Cmd = new RunCommand();
        String Last_login_IP = Cmd.getCmdStringNews(TestingConfig.LastLoginSuccessfulIp);
        String commonLoginIp = TestingConfig.commonLoginIp;
        // Exact equality against the single configured IP, so any difference in the command
        // output, including surrounding whitespace, counts as abnormal.
        if (commonLoginIp.equals(Last_login_IP)){
            //记录无异常
            return false;
        }else {
            //记录异常
            return true;
        }
    }

    /**
     * @Description: 检测登录网络区域异常
     */
    public boolean commonLoginAddressJudge() {
        boolean value = false;
        //初始化登录白名单cf文件
        TestingConfig.testingconfig_init_();

        //获取最后一次成功登录的IP及其所属城市
        RunCommand Cmd = new RunCommand();
        IpLocation ip_ascription = new IpLocation();
        String Last_login_IP = Cmd.getCmdStringNews(TestingConfig.LastLoginSuccessfulIp);
        String Last_login_path = ip_ascription.getIpPathCity(Last_login_IP);
        String commonLoginAddress = TestingConfig.commonLoginAddress;
        // The result stays true unless some comma-separated entry equals the city exactly, and
        // entries are not trimmed. For whitelist "A,B" and city "B", the first pass sets true and
        // the second resets it to false and breaks.
        for (String address : commonLoginAddress.split(",")){
            if (address.equals(Last_login_path)){
                //记录无异常
                value = false;
                break;
            }else {
                //记录异常
                value = true;
            }
        }
        return value;
    }

    /**
     * @Description: 检测登录账户异常
     */
    public boolean commonLoginAccountsJudge() {
        boolean value = false;
        //初始化登录白名单cf文件
        TestingConfig.testingconfig_init_();

        //获取最后一次成功登录的账户
        RunCommand Cmd = new RunCommand();
        String Last_login_id = Cmd.getCmdStringNews(TestingConfig.LastLoginSuccessfulId);
        String commonLoginAccounts = TestingConfig.commonLoginAccounts;
        // This is the same scan as the address check, so a whitelist of "root, admin" does not
        // accept "admin" because of the leading space.
        for (String account : commonLoginAccounts.split(",")){
            if (account.equals(Last_login_id)){
                //记录无异常
                value = false;
                break;
            }else {
                //记录异常
                value = true;
            }
        }
        return value;
    }

    /**
     * @Description: 登录时间异常检测
     */
    public boolean commonLoginTimeJudge() {
        TestingConfig.testingconfig_init_(); //初始化正常登录时间白名单cf文件

        RunCommand Cmd = new RunCommand();
        String commonLoginTime = TestingConfig.commonLoginTime; //获取正常登录时间区间
        String Last_login_time = Cmd.getCmdStringNews(TestingConfig.LastLoginSuccessfulTime);  //获取上一次登录时间

        ArrayList<String> cycleTime = new ArrayList<String>();  //声明一个正常登录时间段的动态数组
        // The window is expected as start-stop, such as "08:00:00-18:00:00". Without a '-' only
        // one element exists, and get(1) below throws IndexOutOfBoundsException, which the catch
        // does not handle.
        for (String time : commonLoginTime.split("-")){ //遍历登录区间数据并将起始点时间放进动态数组
            cycleTime.add(time);
        }


        // Parsing only hours, minutes and seconds puts every value on the same base day, so only
        // the time of day is compared.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");  //能将object转成string,也能将string转成object

        try {
            Date startTime=sDateFormat.parse(cycleTime.get(0)); //将开始时间字符类型转换为Date类型
            Date stopTime=sDateFormat.parse(cycleTime.get(1)); //将结束时间字符串类型转换为 date 类型
            Date LastLoginTime=sDateFormat.parse(Last_login_time); //将最后一次登录时间字符类型转换为Date类型

            //检测最后一次登录时间是否在正常登录区间时间
            return belongCalendar(LastLoginTime,startTime,stopTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This is reached only after a ParseException, so an unparsable window or login time is
        // reported as not abnormal.
        return false;
    }
    //输入一个时间点的date类型判断是否在正常登录区间  false:正常  true:异常
    private static boolean belongCalendar(Date time, Date from, Date to) {

        // 使用java.util.Calendar类设置时间边界
        Calendar date = Calendar.getInstance();
        // Both bounds are exclusive. With window 08:00:00-18:00:00, a login at 09:30:00 gives
        // false, while one at exactly 08:00:00 gives true. A window whose start is later than its
        // stop, such as 22:00:00-06:00:00, can never satisfy both tests, so every login is
        // abnormal.
        date.setTime(time);
        //设置开始时间
        Calendar after = Calendar.getInstance();
        after.setTime(from);

        //设置结束时间
        Calendar before = Calendar.getInstance();
        before.setTime(to);

        //如果不规定此处的选择成立情况就会颠倒正常区间内为异动的现象
        if (date.after(after) && date.before(before)) {
            return false;
        } else {
            return true;
        }
    }
}
