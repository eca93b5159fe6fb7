// Stand-in for the game's ClientConnection (class_2535): sending writes the packet to the wire, here a list
// of what was written, in order; channelRead takes a packet from the server.
package net.minecraft;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_2535 {
    public final List<class_2596<?>> written = new CopyOnWriteArrayList<>();
    public final List<class_2596<?>> received = new CopyOnWriteArrayList<>();

    /** send(packet) */
    public void method_10743(class_2596<?> packet) {
        this.method_52906(packet, null, true);
    }

    /** send(packet, listener, flush) */
    public void method_52906(class_2596<?> packet, ChannelFutureListener listener, boolean flush) {
        this.written.add(packet);
    }

    /** channelRead0 */
    public void method_10770(ChannelHandlerContext context, class_2596<?> packet) {
        this.received.add(packet);
    }
}
