/*
 * Reassembles frames that a device sends in several BLE packets, and splits outgoing frames into
 * such packets. Each packet starts with two bytes: the high nibble of byte 0 is the packet total,
 * the low nibble the type, and byte 1 the payload length. receiveData starts a new frame map
 * whenever a first packet arrives and classifies the frame from it. Once all packets are in, it
 * joins their hex payloads and calls the ParseListener method for that class. encodeFrames does
 * the reverse for sending, and buildAckFrame builds a one-byte acknowledgement in the same format.
 */
package com.calrovia.ble.parser;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.b.a.PacketData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 数据分包组装类
 *
 */
public class PacketAssembler  extends BaseParser{
	
	/**
	 * First packet of the frame in progress; its data is replaced by the joined payload before
	 * dispatch.
	 */
	private PacketData headerPacket;
	/**
	 * Packets of the current frame keyed by index; null until a first packet arrives, and cleared
	 * after each completed frame.
	 */
	private Map frames;
	/**
	 * Frame class taken from the first packet; it decides which listener callback dispatchPacket
	 * calls.
	 */
	private PacketType packetType;
	private String deviceAddress;
	private ParseListener listener;

	public  PacketAssembler(String address,  ParseListener listener){
		this.deviceAddress=address;
		this.listener=listener;
	}

	/**
	 * 分包数据合并
	 * @param frames
	 * @return
	 */
	private String joinFrames(Map frames) {
		// Reads keys 0 to size-1 in order, so payloads join correctly only when the indices are
		// contiguous from 0.
		StringBuffer buffer= new StringBuffer();
		for(int i=0;i<frames.size();i++){
			PacketData frame=(PacketData)frames.get(i);
			buffer.append(frame.getData());
		}
		return buffer.toString().replace(" ", "");
	}
	/**
	 * 判断是否完整帧数据
	 * @param packet
	 * @return
	 */
	private boolean isComplete(PacketData packet) {
		// Complete when the number of distinct indices received equals the packet's total, or for
		// an empty frame.
		return  (packet!=null && (packet.getTotal()==frames.keySet().size() ||isEmptyFrame(packet)));
	}
	/*
	 * 分隔数据包
	 */
	private PacketData parsePacket(byte[] value) {
		// Values of two bytes or fewer yield null and are ignored by receiveData.
		int index=0;
		PacketData packet=null;
		int totalPackage=-1;	
		int lengthPackage=-1;
		int typePackage=-1;
		String content="";
		//解析包数据
		if(value.length>2){
			 totalPackage=(value[index] >> 4) & 0x0f;
			 typePackage=value[index] & 0x0f;
			 index+=1;
			 lengthPackage=value[index] & 0xff;
			 index+=1;
			 String commandPackage="";
			 // If the declared length runs past the array, content and header stay empty but a
			 // packet is still returned. Example: bytes 10 03 AA BB CC give total 1, type 0,
			 // length 3, content AABBCC and header AABB.
			 if(lengthPackage+index<=value.length){
			     //第一包是完整指令帧数据
			     if(typePackage==0 && totalPackage!=0 && index+2<=value.length){
			    	 byte[] commandBody = new byte[2];
					 System.arraycopy(value, index, commandBody, 0, 2);
					 // 转为十六进制字符串
					 commandPackage = ByteFormatter.toHexString(commandBody);
			     }
				   // 截取content，content包含指令头
	             byte[] contentData = new byte[lengthPackage];
				 System.arraycopy(value, index, contentData, 0, lengthPackage);
				 // 转为十六进制字符串
				 content =ByteFormatter.toHexString(contentData); 
			 }
			 packet=new PacketData();
			 packet.setTotal(totalPackage);
			 packet.setType(typePackage);
			 packet.setLength(lengthPackage);
		     packet.setData(content);
		     packet.setHeader(commandPackage);
		}	
		return packet;
	}
	/**
	 * 数据返回
	 * @param packet
	 */
	private void dispatchPacket(PacketData packet) {
		if(listener!=null){
			PacketData packet2=new PacketData();
			packet2.setData(packet.getData());
			packet2.setChecksum(packet.getChecksum());
			packet2.setLength(packet.getLength());
			packet2.setType(packet.getIndex());
			packet2.setHeader(packet.getHeader());
			packet2.setType(packet.getType());
			packet2.setVerified(packet.isVerified());
			packet2.setTotal(packet.getTotal());
			packet2.setCount(packet.getCount());
			boolean verifed=true;
			// Multi-packet frames end with a checksum: the last 8 hex characters are split off and
			// compared with calculateChecksum of the rest; single-packet frames are marked
			// verified unchecked.
			if(packet2.getTotal()>1){
				String samples=packet2.getData();
				String checksum=samples.substring(samples.length()-8);
				String newData=samples.substring(0,samples.length()-8);
				packet2.setChecksum(checksum);
				packet2.setData(newData);
				verifed=ByteFormatter.checksumMatches(checksum,ByteFormatter.calculateChecksum(packet2.getData()));
			}
			packet2.setVerified(verifed);
			
			if(packetType==PacketType.LOGIN_REQUEST_PACKAGE){
				listener.onLoginRequest(deviceAddress, packet2);
			}else if(packetType==PacketType.INIT_REQUEST_PACKAGE){
				listener.onInitRequest(deviceAddress, packet2);
			}else if(packetType==PacketType.ACK_DATA_PACKAGE){
				listener.onAckData(deviceAddress, packet2);
			}else if(packetType==PacketType.SETTING_RESPONSE_DATA_PACKAGE){
				listener.onSettingResponse(deviceAddress, packet2);
			}else if(packetType==PacketType.USER_INFO_DATA_PACKAGE){
				listener.onUserInfoData(deviceAddress, packet2);
			}else{
				listener.onMeasureData(deviceAddress, packet2);
			}
			
		}
		
	}
	/**
	 * 判断是一帧中的第一包数据
	 * @param packet
	 * @return
	 */
	private boolean isFirstFrame(PacketData packet) {
		boolean isFirst=false;
		if(packet.getIndex()==0){
			isFirst=true;;
		}
		return isFirst;
	}
	/**
	 * 为空数据帧
	 * @param packet
	 * @return
	 */
	private boolean isEmptyFrame(PacketData packet) {
		boolean isEmpty=false;
		if(packet.getTotal()==0 && packet.getIndex()==0){
			isEmpty=true;
		}
		return isEmpty;
	}
	/**
	 * 是否为登录数据帧
	 * @param packet
	 * @return
	 */
	private boolean isLoginRequest(PacketData packet) {
		String loginString=ByteFormatter.toHexString(ByteFormatter.shortToBytes((short)PacketProfile.DEVICE_A6_RECEIVER_AUTH.getCommndValue()));
		return packet.getData().startsWith(loginString);
	}
	/**
	 * 是否为初始化数据帧
	 * @param packet
	 * @return
	 */
	private boolean isInitRequest(PacketData packet) {
		String initString=ByteFormatter.toHexString(ByteFormatter.shortToBytes((short)PacketProfile.DEVICE_A6_RECEIVER_INIT.getCommndValue()));
		return packet.getData().startsWith(initString);
	}
	
	/**
	 * 设置响应指令
	 * @param packet
	 * @return
	 */
	private boolean isSettingResponse(PacketData packet){
		String commndString= ByteFormatter.toHexString(ByteFormatter.shortToBytes((short)PacketProfile.DEVICE_A6_SETTING_CALLBACK.getCommndValue()));
		return packet.getData().startsWith(commndString); 
	}
	/**
	 * 是否为用户数据指令
	 * @param packet
	 * @return
	 */
	private boolean isUserInfoData(PacketData packet){
		// a first packet too short for a command has an empty header: it carries no user info
		if(packet.getHeader().isEmpty()){
			return false;
		}
		int header=  Integer.parseInt(packet.getHeader(), 16);
		return  (header>0x2000 && header<0x2FFF);
	};
	
	public void receiveData(UUID characterUuid, byte[] value) {
		if(null==value){
			return;
		}
		PacketData packet=this.parsePacket(value);
		if(packet==null){
			return;
		}
		if(this.isFirstFrame(packet)){//第一包数据
			//未完整的数据帧
			if(this.frames!=null && this.frames.size()>0){
				listener.onIncompleteFrames(deviceAddress, this.frames.values());
			}
			this.headerPacket=packet;
			//创建数据帧
			this.frames=new HashMap<>();
			// Order matters: a login or init command prefix wins over the empty-frame test, and
			// anything unmatched counts as measurement data.
			if(this.isLoginRequest(packet)){
				this.packetType=PacketType.LOGIN_REQUEST_PACKAGE;
			}else if(this.isInitRequest(headerPacket)){
				this.packetType=PacketType.INIT_REQUEST_PACKAGE;
			}else if(this.isEmptyFrame(packet)){
				this.packetType=PacketType.ACK_DATA_PACKAGE;
			}else if(this.isSettingResponse(packet)){
				this.packetType=PacketType.SETTING_RESPONSE_DATA_PACKAGE;
			}else if(this.isUserInfoData(packet)){
				this.packetType=PacketType.USER_INFO_DATA_PACKAGE;
			}else{
				this.packetType=PacketType.MEASURE_DATA_PACKAGE;
			}
		}
		//将数据包添加到帧数据中
		frames.put(packet.getIndex(), packet);
		//判断是否为完成帧
		if(isComplete(packet)){
			//合并数据
			String samples=this.joinFrames(frames);
			this.headerPacket.setData(samples);
			//返回合并后的数据
			this.dispatchPacket(headerPacket);
			//清空数据
			frames.clear();
		}
		
	}
	/**
	 * 构建帧响应数据
	 * @param success
	 * @return
	 */
	
	public byte[] buildAckFrame(boolean success) {
		// Example: success gives 00 01 01 and failure 00 01 02, one packet of total 0, type 0 and
		// length 1 carrying the status byte.
		int varified=1;
		if(!success){
			varified=2;
		}
		return new byte[]{0, 1, (byte)varified};
		
	}
	@Override
	public void handlePacket(UUID characterUuid, byte[] value, String macAddress) {
		
	}
	/**
	 * 分包处理
	 * @param packet
	 */
	
	public byte[] encodeFrames(byte[] packet) {
		//按规则包装一层的包序、长度信息，每包不超过20字节
		//base16编码
		StringBuffer source=new StringBuffer(ByteFormatter.toHexString(packet));
		String crc=ByteFormatter.calculateChecksum(source.toString());
		// The checksum is appended only when the hex text exceeds 36 characters, i.e. more than
		// one 18-byte packet is needed.
		if(source.length()>36){
			source.append(crc);
		}
		//分包
		int count=source.length()/36+(source.length()%36>0?1:0);
		for(int i=0;i<count;i++){
			//计算每包的长度
			int len = source.length();
			// Each earlier chunk has grown by a 4-character header to 40 characters, so i*40 is
			// where chunk i starts, and len - offset equals the original length minus 36*i, the
			// hex still to cover.
			int offset = i*40;
			//当前包序和总包数
			//每包前插入包序信息和长度信息
			byte[] dataBytes= new byte[2];
			// Example: 10 data bytes give 20 hex characters, count 1, header 10 0A, and a 12-byte
			// packet.
			dataBytes[0]=(byte)((count<<4 & 0xff)|i&0xff);
			dataBytes[1]= (byte)(Math.min(len - offset, 36)/2);
			source.insert(offset, ByteFormatter.toHexString(dataBytes));
			
		}
		
		//还回处理后按增加了内部包内信息的数据，用于发送
		return ByteFormatter.hexToBytes(source.toString().toCharArray());
	}

	
}
