// Stand-in for FML's SimpleNetworkWrapper (host): only what this mod calls.
package cpw.mods.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Client and server share one process here: sending writes the message into a real ByteBuf and
 * reads a fresh copy out of it for the registered handler, at once.
 */
public class SimpleNetworkWrapper {
    /** Host: the server-side player whose client sends the messages; the start or a test sets it. */
    public static EntityPlayerMP sendingPlayer;

    private static final class Registration {
        final Class<? extends IMessageHandler<?, ?>> handler;
        final Class<? extends IMessage> message;
        final int discriminator;
        final Side side;

        Registration(Class<? extends IMessageHandler<?, ?>> handler, Class<? extends IMessage> message, int discriminator, Side side) {
            this.handler = handler;
            this.message = message;
            this.discriminator = discriminator;
            this.side = side;
        }
    }

    private final String name;
    private final Map<Integer, Registration> byDiscriminator = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    /** The handler runs on the given side, for messages sent to that side. */
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
            Class<REQ> message, int discriminator, Side side) {
        if (discriminator < 0 || discriminator > 255 || byDiscriminator.containsKey(discriminator)) {
            throw new IllegalArgumentException("Bad or used discriminator " + discriminator + " on channel " + name);
        }
        byDiscriminator.put(discriminator, new Registration(handler, message, discriminator, side));
    }

    /** Delivers the message to its server-side handler, as sent by sendingPlayer. */
    public void sendToServer(IMessage message) {
        if (sendingPlayer == null || sendingPlayer.field_71135_a == null) {
            throw new IllegalStateException("No connected player to send from");
        }
        // The handler runs inside this call; FML sends a packet that is handled later on the
        // server.
        deliver(message, new MessageContext(Side.SERVER, sendingPlayer.field_71135_a));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(IMessage message, MessageContext context) {
        Registration sent = null;
        for (Registration r : byDiscriminator.values()) {
            if (r.message == message.getClass() && r.side == context.side) sent = r;
        }
        if (sent == null) {
            throw new IllegalArgumentException(message.getClass().getName() + " is not registered for " + context.side + " on " + name);
        }
        ByteBuf buffer = Unpooled.buffer();
        buffer.writeByte(sent.discriminator);
        message.toBytes(buffer);
        Registration received = byDiscriminator.get((int) buffer.readUnsignedByte());
        try {
            IMessage copy = received.message.getDeclaredConstructor().newInstance();
            copy.fromBytes(buffer);
            // A new handler per message here; FML makes one at registration.
            IMessageHandler handler = received.handler.getDeclaredConstructor().newInstance();
            // Replies are not sent back: this mod's handlers return null.
            handler.onMessage(copy, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot handle " + received.message.getName(), e);
        } finally {
            buffer.release();
        }
    }
}
