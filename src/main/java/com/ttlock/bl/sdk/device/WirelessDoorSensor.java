/*
 * Represents a door sensor found in a Bluetooth LE scan. It fills a scene byte, a setting-mode
 * flag, a battery level and, if no name is set yet, a name from the raw advertisement record, and
 * carries them through Android parcels. The scan-result constructor lets TTDevice take the scan
 * data and then runs initial() over scanRecord. writeToParcel and the Parcel constructor share one
 * field order, which CREATOR relies on.
 */
package com.ttlock.bl.sdk.device;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class WirelessDoorSensor extends TTDevice {

	private byte scene;
	/**
	 * Set at construction and restored from a parcel. No method in this class reads or changes it
	 * otherwise.
	 */
	private long date = System.currentTimeMillis();

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WirelessDoorSensor(ScanResult scanResult) {
		super(scanResult);
		initial();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WirelessDoorSensor(BluetoothDevice bluetoothDevice) {
		super(bluetoothDevice);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void initial() {
		int advLianght = scanRecord.length;
		int pos = 0;
		while (pos < advLianght) {
			int length = scanRecord[pos++];
			// Ends the walk at a zero or negative length byte, or at a structure that would
			// overrun the array.
			if (length <= 0 || pos + length > advLianght) {
				break;
			}

			byte type = scanRecord[pos];
			switch (type) {
				case (byte) 0xFF:
					// Any manufacturer record that is long enough sets isSettingMode to true
					// without reading a flag bit. With the 0x05 0x03 prefix, the battery is at pos
					// + 5 and needs length > 5; otherwise it is at pos + 4 and needs length > 4.
					if (length > 2 && scanRecord[pos + 1] == 0x05 && scanRecord[pos + 2] == 0x03) {
						if (length > 5) {
							this.scene = scanRecord[pos + 3];
							this.isSettingMode = true;
							this.batteryCapacity = scanRecord[pos + 5];
						}
					} else if (length > 4) {
						this.isSettingMode = true;
						this.batteryCapacity = scanRecord[pos + 4];
					}
					break;
				case (byte) 0x09:
					// Type 0x09 carries the name in the length - 1 bytes after the type. The name
					// is kept only if none is set yet.
					int nameLength = length - 1;
					byte[] name = new byte[nameLength];
					System.arraycopy(scanRecord, pos + 1, name, 0, nameLength);
					if (this.name == null || this.name.length() == 0) {
						setName(new String(name));
					}
					break;
			}
			pos += length;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must mirror the Parcel constructor below field for field.
		dest.writeByte(this.scene);
		dest.writeLong(this.date);
		dest.writeParcelable(this.device, flags);
		dest.writeByteArray(this.scanRecord);
		dest.writeString(this.name);
		dest.writeString(this.mAddress);
		dest.writeInt(this.rssi);
		dest.writeInt(this.batteryCapacity);
		dest.writeByte(this.isSettingMode ? (byte) 1 : (byte) 0);
	}

	protected WirelessDoorSensor(Parcel in) {
		this.scene = in.readByte();
		this.date = in.readLong();
		this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
		this.scanRecord = in.createByteArray();
		this.name = in.readString();
		this.mAddress = in.readString();
		this.rssi = in.readInt();
		this.batteryCapacity = in.readInt();
		this.isSettingMode = in.readByte() != 0;
	}

	public static final Parcelable.Creator<WirelessDoorSensor> CREATOR = new Parcelable.Creator<WirelessDoorSensor>() {
		@Override
		public WirelessDoorSensor createFromParcel(Parcel source) {
			return new WirelessDoorSensor(source);
		}

		@Override
		public WirelessDoorSensor[] newArray(int size) {
			return new WirelessDoorSensor[size];
		}
	};
}
