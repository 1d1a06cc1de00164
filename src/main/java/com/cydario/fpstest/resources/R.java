package com.cydario.fpstest.resources;

/**
 * 资源id常量；R 及其静态内部类的构造均使用 private 修饰
 */
 public final class R {
    private R() {



    }

  public static final class xml {
    private xml() {
    }

    public static final int file_paths=0x7f110000;
  }

  public static final class string {

    private string(){

    }

    public static final int app_name=0x7f0e001e;
  }

  public static final class mipmap {
    private mipmap(){
    }

    public static final int ic_launcher=0x7f0d0004;
  }

  public static final class layout {
    private layout(){
    }

    public static final int activity_device_check=0x7f0b001d;
    public static final int activity_ssquestionnaire=0x7f0b0020;
    public static final int dialog_ssquestionnaire=0x7f0b002b;
    public static final int dlg_dislike_custom=0x7f0b002c;
  }

  public static final class id {
    private id(){
    }

    public static final int lv_dislike_custom=0x7f080107;
    public static final int questionnaireActivityCloseButton=0x7f080138;
    public static final int questionnaireActivityWebView=0x7f080139;
    public static final int questionnaireDialogCloseButton=0x7f08013a;
    public static final int questionnaireDialogWebView=0x7f08013b;
  }

  public static final class drawable {

    private drawable(){
    }

    public static final int btn_close=0x7f060074;
    public static final int dialog_ssqn_cancel=0x7f0600af;
    public static final int notify_icon_small=0x7f06010e;
    public static final int plugin_btn_close=0x7f060112;
    public static final int plugin_ui_ad=0x7f060113;
    public static final int ui_ad=0x7f060192;
  }
}
