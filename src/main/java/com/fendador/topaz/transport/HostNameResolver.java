/*
 * Builds a DNS query by hand, sends it once to the multicast group and waits up to three seconds
 * for a single reply. It then walks that reply's question and answer records to the first IPv4
 * address record. A timeout, an I/O error, a truncated reply or a reply with no such record gives
 * null.
 */
package com.fendador.topaz.transport;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Finds the address of a host name that ordinary DNS does not know by one multicast DNS query for
 * "name.local" (type A), answered by unicast to the asking port.
 */
class HostNameResolver {
    private static final int TIMEOUT_MS = 3000;

    static String resolve(String hostName) {
        String name = hostName.endsWith(".local") ? hostName : hostName + ".local";
        // The size is a 12-byte header, plus the name length + 2 for the first length byte and the
        // closing zero, plus 4 for type and class. For example, "topaz.local" (11 chars) needs 29
        // bytes.
        ByteBuffer query = ByteBuffer.allocate(name.length() + 18);
        // Header: id 0, flags 0, one question, and no answer, authority or additional records.
        query.putShort((short) 0).putShort((short) 0).putShort((short) 1).putShort((short) 0).putInt(0);
        for (String label : name.split("\\.")) {
            query.put((byte) label.length()).put(label.getBytes());
        }
        // A terminating zero label, then query type 1 (an A record) and class 1.
        query.put((byte) 0).putShort((short) 1).putShort((short) 1);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            socket.send(new DatagramPacket(query.array(), query.position(), InetAddress.getByName("224.0.0.251"), 5353));
            byte[] buffer = new byte[9000];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            ByteBuffer reply = ByteBuffer.wrap(buffer, 0, packet.getLength());
            // The question count sits at offset 4 and the answer count at 6; the records start at
            // 12.
            reply.position(4);
            int questions = reply.getShort();
            int answers = reply.getShort();
            reply.position(12);
            for (int i = 0; i < questions; i++) {
                skipName(reply);
                // Skips the question's type and class.
                reply.position(reply.position() + 4);
            }
            for (int i = 0; i < answers; i++) {
                skipName(reply);
                int type = reply.getShort();
                // Skips the class (2 bytes) and TTL (4 bytes) to reach the data length.
                reply.position(reply.position() + 6);
                // Masking keeps a length above 32767 positive.
                int length = reply.getShort() & 0xffff;
                if (type == 1 && length == 4) {
                    byte[] address = new byte[4];
                    reply.get(address);
                    return InetAddress.getByAddress(address).getHostAddress();
                }
                reply.position(reply.position() + length);
            }
        } catch (IOException | RuntimeException e) {
            // no answer, or one that is cut short
        }
        return null;
    }

    /**
     * A zero byte ends the name. A length byte with both top bits set is a two-byte compression
     * pointer, which also ends the name.
     */
    private static void skipName(ByteBuffer buffer) {
        int length;
        while ((length = buffer.get() & 0xff) != 0) {
            if ((length & 0xc0) == 0xc0) {
                buffer.get();
                return;
            }
            buffer.position(buffer.position() + length);
        }
    }
}
