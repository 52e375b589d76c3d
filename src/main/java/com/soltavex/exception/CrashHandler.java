/*
 * Records the stack trace of every uncaught exception through ScProvider.addRecord. It then passes
 * the exception to defaultHandler or, when none is set, kills the process.
 */
package com.soltavex.exception;

import android.os.Process;

import com.soltavex.applock.ScProvider;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
  public static CrashHandler instance;

  /**
   * 转交的UncaughtException处理类
   */
  public Thread.UncaughtExceptionHandler defaultHandler;

  /**
   * Creates the shared instance on the first call. defaultHandler stays null until a caller
   * assigns it.
   */
  public static CrashHandler getInstance() {
    if (instance == null) {
      instance = new CrashHandler();
    }
    return instance;
  }

  /**
   * 打印Throwable的堆栈内容
   *
   * @return String
   */
  public static String getCrashInfo(Throwable thr) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    thr.printStackTrace(pw);
    Throwable cause = thr.getCause();
    // printStackTrace already includes the cause chain. This loop then appends each cause's own
    // full trace again, outermost first, until getCause returns null.
    while (cause != null) {
      cause.printStackTrace(pw);
      cause = cause.getCause();
    }
    String result = sw.toString();
    pw.close();
    return result;
  }

  /**
   * 当UncaughtException发生时会转入该函数来处理
   */
  @Override public final void uncaughtException(Thread thread, Throwable ex) {
    ScProvider.addRecord("UncaughException", getCrashInfo(ex));

    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    } else {
      Process.killProcess(Process.myPid());
      System.exit(10);
    }
  }
}
