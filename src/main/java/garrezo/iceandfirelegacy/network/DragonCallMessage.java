/*
 * Network message carrying one int dragon id; its handler hands the id to
 * ServerControls.enqueueCall, so the recall runs at the next server tick rather than on arrival.
 */
package garrezo.iceandfirelegacy.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public final class DragonCallMessage implements IMessage {
    /**
     * Stays -1 when the no-argument constructor is used and fromBytes has not yet filled it.
     */
    public int dragonId = -1;

    public DragonCallMessage() {
    }

    public DragonCallMessage(int dragonId) {
        this.dragonId = dragonId;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        dragonId = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(dragonId);
    }

    public static final class Handler implements IMessageHandler<DragonCallMessage, IMessage> {
        @Override
        public IMessage onMessage(DragonCallMessage message, MessageContext context) {
            // The id is queued as sent, and a newer call from the same player replaces one not yet
            // handled.
            ServerControls.enqueueCall(context.getServerHandler().field_147369_b, message.dragonId);
            return null;
        }
    }
}
