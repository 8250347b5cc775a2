/*
 * Runs the app's Topaz device calls over a loopback socket against TopazDevice, which is given PIN
 * 4321 and the jobs read from jobs.json. Each test gets its own device: startDevice starts it,
 * writes its port to the topaz.port system property and then connects. stopDevice disconnects
 * before it closes the device. The tests cover the locked state, listing, reading and deleting
 * jobs, and a connect where nothing listens.
 */
package com.sydara.autopaint.phone.topaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fendador.topaz.TopazResponse;
import com.fendador.topaz.model.Job;
import com.fendador.topaz.model.JobResult;
import com.fendador.topaz.model.LegacyMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.FileReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import stubs.topaz.TopazDevice;

/** The app's device calls against the device stand-in, started here on a free loopback port. */
public class TopazManageTest {
    private TopazDevice device;
    private final TopazManage topaz = FendadorTopaz.getInstance();

    @Before
    public void startDevice() throws Exception {
        try (Reader jobs = new FileReader("stubs/topaz/java/stubs/topaz/jobs.json")) {
            // The reader is closed as soon as the constructor returns, so the device has to take
            // in its jobs during construction.
            device = new TopazDevice(0, "4321", jobs);
        }
        device.start();
        // The property is set before connect, the same order connectWithoutDeviceFails follows
        // when it points the client at another port.
        System.setProperty("topaz.port", String.valueOf(device.getPort()));
        assertTrue(topaz.connect("127.0.0.1").isSuccess());
    }

    @After
    public void stopDevice() throws Exception {
        topaz.disconnect();
        device.close();
    }

    @Test
    public void wrongPinLeavesTheDeviceLocked() {
        TopazResponse<Void> unlock = topaz.unlock("1111");
        assertFalse(unlock.isSuccess());
        // A rejected PIN gives error code 2, and the list call that follows still fails with code
        // 3, so the device stayed locked.
        assertEquals(2, unlock.getError().getCode());
        assertEquals(3, topaz.getJobList().getError().getCode());
    }

    @Test
    public void unlockedDeviceListsReadsAndDeletesJobs() {
        assertTrue(topaz.unlock("4321").isSuccess());
        List<Job> jobs = topaz.getJobList().getResponse();
        // jobs.json holds three jobs, and the first one is named Red metallic.
        assertEquals(3, jobs.size());
        String id = jobs.get(0).getIdentifier();
        assertEquals("Red metallic", jobs.get(0).getName());

        JobResult result = topaz.getJobResult(id, LegacyMode.NO_LEGACY).getResponse();
        assertEquals("r45as110", result.getAngles().get(2));
        // A delta of 0 means the stored Lab value must come back exactly.
        assertEquals(48.1f, result.getResult().getLabCh()[0][0], 0);
        assertEquals(31, result.getResult().getSpectralValues()[2].length);

        assertTrue(topaz.deleteJob(id).isSuccess());
        // After the delete, the list shrinks from 3 jobs to 2, and reading the deleted id fails
        // with code 4.
        assertEquals(2, topaz.getJobList().getResponse().size());
        assertEquals(4, topaz.getJobResult(id, LegacyMode.NO_LEGACY).getError().getCode());
    }

    @Test
    public void connectWithoutDeviceFails() throws Exception {
        // Closing the device started by startDevice leaves nothing answering; stopDevice still
        // runs afterwards and calls disconnect and close again.
        topaz.disconnect();
        device.close();
        // A port held by an unconnected socket: nothing listens there, and the connect cannot
        // pick it as its own source port and so reach itself.
        try (Socket held = new Socket()) {
            held.bind(new InetSocketAddress("127.0.0.1", 0));
            System.setProperty("topaz.port", String.valueOf(held.getLocalPort()));
            TopazResponse<Void> connect = topaz.connect("127.0.0.1");
            assertFalse(connect.isSuccess());
            // Connecting where nothing listens fails with error code 8192.
            assertEquals(8192, connect.getError().getCode());
        }
    }
}
