/*
 * Carries a byte payload for one AID, framed as the EVENT type, AID, length and body. send writes
 * the type constant itself, but the stream constructor starts at AID because Net.receive has
 * already read the type.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class EventMessage extends Message{
    private int AID;
    private int len;
    private byte [] data;

    public EventMessage(int aid,byte[] message){
        AID = aid;
        len = message.length;
        data = new byte[len];
        // Copies the caller's array so later edits to it don't reach the message.
        for (int i=0;i<len;i++) data[i]=message[i];
        type = Const.EVENT;
    }

    EventMessage(DataInputStream in) throws IOException{
        int count = 0;
        AID = in.readInt();
        len=in.readInt();
        if(len<0) throw new IOException("EventMessage: invalid length "+len);
        // The buffer starts at no more than 8192 bytes and grows only as data arrives, so a large
        // length field doesn't allocate everything at once. A len of 0 yields an empty array.
        byte[] buf = new byte[Math.min(len,8192)];
        // read until the whole body has arrived
        while(count<len){
            if(count==buf.length) buf=Arrays.copyOf(buf,(int)Math.min((long)len,buf.length*2L));
            int n = in.read(buf,count,buf.length-count);
            if(n<0) throw new IOException("EventMessage: stream ended after "+count+" of "+len+" bytes");
            count = count + n;
        }
        data = buf;
        type = Const.EVENT;
    }

    void send(DataOutputStream out) throws IOException{
        out.writeInt(Const.EVENT);
        out.writeInt(AID);
        out.writeInt(len);
        out.write(data,0,len);
        out.flush();
    }

    public int getAID(){
        return AID;
    }

    public int getLen(){
        return len;
    }

    public byte[] getData(){
        return data;
    }

}
