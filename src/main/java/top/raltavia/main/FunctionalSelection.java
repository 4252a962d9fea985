/*
 * Turns a comma-separated argument into a list of option numbers and acts on them in order.
 * Options 0 and 1 set the mail and log flags, and 2 to 7 each start one check on a shared program
 * instance.
 */
package top.raltavia.main;

import java.util.ArrayList;

public class FunctionalSelection {
	
	ArrayList<Integer> parameterList = new ArrayList<Integer>();	// 待执行的功能参数
	/**
	 * The flags are read as each check starts, so 0 and 1 only affect checks listed after them:
	 * "2,0,3" mails for check 2 but not for check 3.
	 */
	int SendEmailSam = 1;		// 是否执行发送邮件，默认开启
	int WriteRunLog = 0;		// 是否执行记录log报错，默认关闭
	program programRunner = new program();	// 实例化一个程序执行组件，用于调度程序
	
	public FunctionalSelection()		// 执行工具使用说明
	{
		System.out.println("请在命令行中填加相应参数！\r\n" + 
				"工具使用说明：\r\n" + 
				"C:\\Users\\user>java -jar Safety_monitoring.jar 0,1,2,3,4,5,6,7\r\n" + 
				"参数说明：\r\n" + 
				"0. 输入该参数则不发送预警邮件，默认为邮件通知预警\r\n" + 
				"1. 输入该参数则本地记录log日志，默认为不记录运行log日志\r\n" + 
				"2. ssh端口被尝试登陆预警\r\n" + 
				"3. 异地登录（省份）预警\r\n" + 
				"4. 非常用登陆IP预警\r\n" + 
				"5. 非白名单登录地址预警\r\n" + 
				"6. 非常用账号登录预警\r\n" + 
				"7. 非常用登陆时间预警\r\n\r\n");
	}
	
	
	/**
	 * Integer.parseInt throws NumberFormatException on a token that is not a plain integer, such
	 * as "2 " or the empty token in "2,,3"; a repeated number runs its check again.
	 */
	public FunctionalSelection(String parameter)		// 传参
	{
		 for(String s:parameter.split(","))	
			 {
			 	parameterList.add(Integer.parseInt(s));
			 }
	}
	
	public void runOrderJudge()		// 根据parameterList，运行对应方法
	{
		for(int parameter:parameterList)	
		{
			switch(parameter) {	// 可以根据输入的参数对待执行的方法进行选择
				case 0:SendEmailSam = 0;break;	// 关闭邮件通知
				case 1:WriteRunLog = 1;break;	// 本地记录log（WriteRunLog = 1）
				case 2:programRunner.runSecSsh(SendEmailSam, WriteRunLog);break;				// ssh爆破登陆预警
				case 3:programRunner.runSecNotPath(SendEmailSam, WriteRunLog);break;			// 异地登录（省份）预警
				case 4:programRunner.runSecNotIp(SendEmailSam, WriteRunLog);break;				// 非常用登陆IP预警
				case 5:programRunner.runSecNotWhiteListPath(SendEmailSam, WriteRunLog);break;	// 非白名单登录地址预警
				case 6:programRunner.runSecNotId(SendEmailSam, WriteRunLog);break;				// 非常用账号登录预警
				case 7:programRunner.runSecNotTime(SendEmailSam, WriteRunLog);break;			// 非常用登陆时间预警
				default:
					System.out.println("输入参数错误，没有该参数！");
			}
		}
	}
	
	public void runShow()
	{
		System.out.println("");
	}
	

}
