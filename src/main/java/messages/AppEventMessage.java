/*
 * Carries a typed application payload framed on the wire as type, length, then body. Unlike the
 * other message readers, its stream constructor reads the type int itself, which is how
 * AppNet.receive uses it.
 */
package messages;

import consts.Const;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public class AppEventMessage extends Message{
    private int len;
    private byte [] data;

    public AppEventMessage(int type,byte[] message){
        len = message.length;
        data = new byte[len];
        // Copies the caller's bytes so later changes to that array don't reach this message.
        for (int i=0;i<len;i++) data[i]=message[i];
        this.type = type;
    }

    AppEventMessage(DataInputStream in) throws IOException{
        int count = 0;
        type = in.readInt();

        // Any other type reads nothing more from the stream, leaving len 0 and data null.
        if(type != Const.DATA && type != Const.CONTROL){
            System.out.println("AppEventMessage: type of message "+type+" not supported");
            type = Const.UNDEFINED;
            len=0;
            data=null;
        }else{
            len=in.readInt();
            if(len<0) throw new IOException("AppEventMessage: invalid length "+len);
            // The buffer doubles, capped at len, and grows only as bytes arrive; for len 20000 it
            // goes 8192, 16384, 20000. Long math keeps the doubling from overflowing int.
            byte[] buf = new byte[Math.min(len,8192)];
            while(count<len){
                if(count==buf.length) buf=Arrays.copyOf(buf,(int)Math.min((long)len,buf.length*2L));
                int n = in.read(buf,count,buf.length-count);
                if(n<0) throw new EOFException();
                count = count + n;
            }
            data=buf;
        }
    }

    void send(DataOutputStream out) throws IOException{
        out.writeInt(type);
        out.writeInt(len);
        out.write(data,0,len);
        out.flush();
    }

    public int getLen(){
        return len;
    }

    public byte[] getData(){
        return data;
    }

}
