/*
 * Carries two movement floats and a six-bit flag set, and its handler queues the whole message
 * through ServerControls.enqueue for the next server tick.
 */
package garrezo.iceandfirelegacy.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class DragonControlMessage implements IMessage {
    public float forward;
    public float strafe;
    public int flags;

    public DragonControlMessage() {
    }

    public DragonControlMessage(float forward, float strafe, int flags) {
        this.forward = forward;
        this.strafe = strafe;
        this.flags = flags;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        forward = buffer.readFloat();
        strafe = buffer.readFloat();
        // Reads in the same order toBytes writes: two floats, then one byte. Masking with 63 keeps
        // bits 0 to 5 on both sides, so flags 71 (bits 0, 1, 2 and 6) arrive as 7.
        flags = buffer.readUnsignedByte() & 63;
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeFloat(forward);
        buffer.writeFloat(strafe);
        buffer.writeByte(flags & 63);
    }

    public static class Handler implements IMessageHandler<DragonControlMessage, IMessage> {
        @Override
        public IMessage onMessage(DragonControlMessage message, MessageContext context) {
            // Queuing replaces any unapplied message from the same player, so only the latest
            // input counts.
            ServerControls.enqueue(context.getServerHandler().field_147369_b, message);
            return null;
        }
    }
}
