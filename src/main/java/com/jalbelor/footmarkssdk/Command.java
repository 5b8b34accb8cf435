package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

class Command
{

  public enum CommandType
  {
    CommandTypeUnknown,
    CommandTypeFWSetting,
    CommandTypeFWFlash
  }

  public enum CommandKey
  {
    CommandKeyUnknown,
    CommandKeyWriteAdvInt,
    CommandKeyReadAdvInt,
    CommandKeyWriteBroadcastRange,
    CommandKeyWriteBusHourClock,
    CommandKeyReadProxUUID,
    CommandKeyWriteProxUUID,
    CommandKeyWriteFWImage,
    CommandKeyPulseDelay
  }

  // Names in the same order as the CommandKey constants
  private static @NonNull List<String> CommandKeyStrings = Arrays.asList("UNKNOWN", "writeAdvInterval", "readAdvInterval", "writeBroadcastRange", "writeBusHourClock", "readProxUUID", "writeProxUUID", "writeFWImage", "pulseDelay");

  static CommandKey getCommandKeyForString(String commandName)
  {
    // Maps by position, so CommandKeyStrings must keep the enum's order: "readAdvInterval" is
    // index 2, giving CommandKeyReadAdvInt. A null or unlisted name gives indexOf -1, and
    // that maps to CommandKeyUnknown.
    int index = CommandKeyStrings.indexOf(commandName);
    return index < 0 ? CommandKey.CommandKeyUnknown : CommandKey.values()[index];
  }

  // Names in the same order as the CommandType constants
  private static @NonNull List<String> CommandTypeNameString = Arrays.asList("UNKNOWN", "fwsetting", "fwflash");

  static CommandType getCommandTypeForString(String commandType)
  {
    // Same positional rule as for keys: "fwflash" is index 2, giving CommandTypeFWFlash. An
    // unlisted or null name maps to CommandTypeUnknown.
    int index = CommandTypeNameString.indexOf(commandType);
    return index < 0 ? CommandType.CommandTypeUnknown : CommandType.values()[index];
  }

  public enum CommandStatus
  {
    CommandStatusNotStarted,
    CommandStatusExecuting,
    CommandStatusComplete,
    CommandStatusFailed
  }

  private static @NonNull List<String> CommandStatusNameString = Arrays.asList("Not Started", "Executing", "Complete", "Failed");

  CommandType commandType;
  CommandKey commandKey;
  int commandValue;
  CommandStatus commandStatus;
  FMBeacon beacon;    // The peripheral this command was queued for
  @Nullable Date dateStart;

  public Command(FMBeacon beacon, CommandType commandType, CommandKey commandKey, int value)
  {
    this.commandType = commandType;
    this.commandKey = commandKey;
    this.commandValue = value;
    // Every new command starts as NotStarted with no start date.
    this.commandStatus = CommandStatus.CommandStatusNotStarted;
    this.beacon = beacon;
    dateStart = null; // Date not started
  }

}
