package com.nhncorp.nelo2.android.errorreport;

import android.os.Parcel;
import android.os.Parcelable;

import crashreport.CrashReportMode;
import app.crashreport.NeloSendMode;
import app.crashreport.SessionSendMode;

/**
 * 크래시 리포트 설정을 전달하는 Parcelable DTO.
 */
public class BrokenInfo implements Parcelable {
  /**
   * throwable
   */
  public Throwable throwable;

  /**
   * 다이얼로그 아이콘
   */
  public int resDialogIcon;

  /**
   * 다이얼로그 타이틀
   */
  public int resDialogTitle;

  /**
   * 다이얼로그 텍스트
   */
  public int resDialogText;

  public CrashReportMode crashReportMode;

  public NeloSendMode neloSendMode;

  /**
   * A boxed Boolean keeps null apart from false, and writeSerializable carries that null through
   * the parcel.
   */
  public Boolean neloEnable;

  public Boolean neloDebug;

  /**
   * Default값 null
   */
  public SessionSendMode sendInitLog;

  public int maxFileSize;

  /**
   * Dialog resource ids and maxFileSize start at -1. The object-typed fields stay null, so an
   * unset mode or flag stays distinct from a real value.
   */
  public BrokenInfo() {
    //init
    resDialogIcon = -1;
    resDialogTitle = -1;
    resDialogText = -1;
    maxFileSize = -1;
  }

  public static final Parcelable.Creator<BrokenInfo> CREATOR = new Parcelable.Creator<BrokenInfo>() {
    /**
     * BrokenInfo 복구
     *
     * @param in
     *        value of {@link Parcel}
     * @return BrokenInfo
     */
    @Override
    public BrokenInfo createFromParcel(Parcel in) {
      // The constructor's -1 defaults are overwritten below by the parceled values.
      BrokenInfo info = new BrokenInfo();
      // Each read mirrors writeToParcel in order and type. Throwable and the mode and flag fields
      // go through Java serialization, so their classes must stay Serializable-compatible between
      // writer and reader.
      info.throwable = (Throwable)in.readSerializable();
      info.resDialogIcon = in.readInt();
      info.resDialogTitle = in.readInt();
      info.resDialogText = in.readInt();
      info.crashReportMode = (CrashReportMode)in.readSerializable();
      info.neloSendMode = (NeloSendMode)in.readSerializable();
      info.neloEnable = (Boolean)in.readSerializable();
      info.neloDebug = (Boolean)in.readSerializable();
      info.maxFileSize = in.readInt();
      info.sendInitLog = (SessionSendMode)in.readSerializable();
      return info;
    }

    /**
     * BrokenInfo[] 복구
     *
     * @param size value of {@link Integer}
     * @return BrokenInfo[]
     */
    @Override
    public BrokenInfo[] newArray(int size) {
      // Only allocates the array; every slot starts null.
      return new BrokenInfo[size];
    }
  };

  /**
   * throwable get
   *
   * @return throwable
   */
  public Throwable getThrowable() {
    return throwable;
  }

  /**
   * throwable set
   *
   * @param throwable
   *        Throwable
   */
  public void setThrowable(Throwable throwable) {
    this.throwable = throwable;
  }

  /**
   * resDialogIcon get
   *
   * @return resDialogIcon
   */
  public int getResDialogIcon() {
    return resDialogIcon;
  }

  /**
   * resDialogIcon set
   *
   * @param resDialogIcon
   *        value of {@link Integer}
   */
  public void setResDialogIcon(int resDialogIcon) {
    this.resDialogIcon = resDialogIcon;
  }

  /**
   * resDialogTitle get
   *
   * @return resDialogTitle
   */
  public int getResDialogTitle() {
    return resDialogTitle;
  }

  /**
   * resDialogTitle set
   *
   * @param resDialogTitle
   *        value of {@link Integer}
   */
  public void setResDialogTitle(int resDialogTitle) {
    this.resDialogTitle = resDialogTitle;
  }

  /**
   * resDialogText get
   *
   * @return resDialogText
   */
  public int getResDialogText() {
    return resDialogText;
  }

  /**
   * resDialogText set
   *
   * @param resDialogText
   *        value of {@link Integer}
   */
  public void setResDialogText(int resDialogText) {
    this.resDialogText = resDialogText;
  }

  /**
   * crashReportMode get
   *
   * @return crashReportMode
   */
  public CrashReportMode getCrashReportMode() {
    return crashReportMode;
  }

  /**
   * crashReportMode set
   *
   * @param crashReportMode
   *        value of {@link CrashReportMode}
   */
  public void setCrashReportMode(CrashReportMode crashReportMode) {
    this.crashReportMode = crashReportMode;
  }

  /**
   * neloSendMode get
   *
   * @return neloSendMode
   */
  public NeloSendMode getNeloSendMode() {
    return neloSendMode;
  }

  /**
   * neloSendMode set
   *
   * @param neloSendMode
   *        value of {@link NeloSendMode}
   */
  public void setNeloSendMode(NeloSendMode neloSendMode) {
    this.neloSendMode = neloSendMode;
  }

  /**
   * neloEnable get
   *
   * @return neloEnable
   */
  public Boolean getNeloEnable() {
    return neloEnable;
  }

  /**
   * neloEnable set
   *
   * @param neloEnable
   *        value of {@link Boolean}
   */
  public void setNeloEnable(Boolean neloEnable) {
    this.neloEnable = neloEnable;
  }

  /**
   * neloDebug get
   *
   * @return neloDebug
   */
  public Boolean getNeloDebug() {
    return neloDebug;
  }

  /**
   * neloDebug set
   *
   * @param neloDebug
   *        value of {@link Boolean}
   */
  public void setNeloDebug(Boolean neloDebug) {
    this.neloDebug = neloDebug;
  }

  /**
   * sendInitLog get
   *
   * @return sendInitLog
   */
  public SessionSendMode getSendInitLog() {
    return sendInitLog;
  }

  /**
   * sendInitLog set
   *
   * @param sendInitLog
   *        value of {@link SessionSendMode}
   */
  public void setSendInitLog(SessionSendMode sendInitLog) {
    this.sendInitLog = sendInitLog;
  }

  /**
   * maxFileSize get
   *
   * @return maxFileSize
   */
  public int getMaxFileSize() {
    return maxFileSize;
  }

  /**
   * maxFileSize set
   *
   * @param maxFileSize
   *        value of {@link Integer}
   */
  public void setMaxFileSize(int maxFileSize) {
    this.maxFileSize = maxFileSize;
  }

  /**
   * 디버깅을 위해 toString
   *
   * @return BrokenInfo의 문자열 표현
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("BrokenInfo{");
    sb.append("throwable=").append(throwable);
    sb.append(", resDialogIcon=").append(resDialogIcon);
    sb.append(", resDialogTitle=").append(resDialogTitle);
    sb.append(", resDialogText=").append(resDialogText);
    sb.append(", crashReportMode=").append(crashReportMode);
    sb.append(", neloSendMode=").append(neloSendMode);
    sb.append(", neloEnable=").append(neloEnable);
    sb.append(", neloDebug=").append(neloDebug);
    sb.append(", sendInitLog=").append(sendInitLog);
    sb.append(", maxFileSize=").append(maxFileSize);
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flag) {
    // createFromParcel reads values back in exactly this order with no names attached. Reordering,
    // adding or removing a write without the matching read shifts every later value or throws
    // during deserialization.
    dest.writeSerializable(throwable);
    dest.writeInt(resDialogIcon);
    dest.writeInt(resDialogTitle);
    dest.writeInt(resDialogText);
    dest.writeSerializable(crashReportMode);
    dest.writeSerializable(neloSendMode);
    dest.writeSerializable(neloEnable);
    dest.writeSerializable(neloDebug);
    // maxFileSize is written before sendInitLog, unlike the field declaration order.
    // createFromParcel follows the same order, so both must change together.
    dest.writeInt(maxFileSize);
    dest.writeSerializable(sendInitLog);
  }
}
