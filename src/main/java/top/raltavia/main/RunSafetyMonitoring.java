/*
 * Entry point: with no arguments it prints usage, otherwise only args[0] is parsed as the option
 * list and any further arguments are ignored.
 */
package top.raltavia.main;

public class RunSafetyMonitoring 
{
    public static void main( String[] args )
    {
    	
    	if(args.length == 0)
    	{
    		FunctionalSelection selection = new FunctionalSelection();		// 实例化一个程序执行类
        	selection.runShow();	// 使用方法提示
    	}else {
    		FunctionalSelection selection = new FunctionalSelection(args[0]);		// 实例化一个程序执行类
        	selection.runOrderJudge();	// 运行对应功能模块
    	}
    }
}
