package com.example.partim.api;

public abstract class MyBasicCallback {
  
  private boolean isRunInUIThread = true;
  
  /**
   * Specify whether the callback runs in UI thread.
   * Default is true. Note when this callback processes UI change,
   * please don't specify this to false.
   */
  public MyBasicCallback(){}
  /**
   * Pass false only when the result handler never touches UI.
   */
  public MyBasicCallback(boolean isRunInUIThread) {
    this.isRunInUIThread = isRunInUIThread;
  }
  
  /**
   * See the reference of this variable.
   * 
   * @return Returns whether to run this callback in UI thread.
   */
  public boolean isRunInUIThread() {
    return isRunInUIThread;
  }
  
  /**
   * Maps a raw status code to the boolean result; status 0 means success.
   * */
  public void gotResult(int status, String desc,Object... datas) {
    // Extra data arguments are dropped; only status 0 maps to success, and every other code
    // reaches subclasses as false.
    gotResult(status == 0,desc);
  }

  public abstract void gotResult(boolean isSuccess, String desc);
}
