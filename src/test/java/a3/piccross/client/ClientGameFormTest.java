/*
 * Exercises the game window through its private fields, read by reflection, and runs each widget
 * access on the Swing event thread through onEdt. Effects that come later, such as the clock's
 * first tick or a modal dialog, are awaited with waitFor, which polls until a task returns
 * non-null. Each test opens a form, acts through synthetic clicks or button presses, and then
 * checks texts, colors, the timer and dialog messages. After each test every window is disposed,
 * so that showing() cannot find a form or dialog left over from an earlier test.
 */
package a3.piccross.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

/** Drives the real game window on the Swing event thread; needs a display (Xvfb in CI). */
public class ClientGameFormTest {

    /**
     * Two diagonals form the solution, so nine cells are filled; (0,0) is one of them.
     */
    private static final int[][] BOARD = {
        {1, 0, 0, 0, 1},
        {0, 1, 0, 1, 0},
        {0, 0, 1, 0, 0},
        {0, 1, 0, 1, 0},
        {1, 0, 0, 0, 1}};

    /**
     * Set by open() or by the start test; field() reads from it, so it must be assigned before any
     * field lookup.
     */
    private ClientGameForm form;

    @After
    public void disposeWindows() throws Exception {
        // Window.getWindows() also returns dialogs, so a dialog left open by a failed test is
        // closed here too.
        onEdt(new Callable<Void>() {
            @Override
            public Void call() {
                for (Window window : Window.getWindows()) {
                    window.dispose();
                }
                return null;
            }
        });
    }

    @Test
    public void startOpensFormWithRandomSolutionAndRunningClock() throws Exception {
        // main only schedules startGame with invokeLater, so the form shows up later and must be
        // polled for.
        GameController.main(new String[0]);
        form = waitFor(new Callable<ClientGameForm>() {
            @Override
            public ClientGameForm call() {
                return showing(ClientGameForm.class);
            }
        });
        // The log must hold "Solution" and then five lines of five 0/1 digits, each ending in a
        // newline.
        assertTrue(this.<JTextArea>field("taLog").getText().matches("Solution\n([01]{5}\n){5}"));
        assertEquals("0", text("tfTime"));
        // The clock must leave "0" and read exactly "1" at the next check.
        waitForTick();
        assertEquals("1", text("tfTime"));
    }

    @Test
    public void clickTogglesCellBetweenFilledAndEmpty() throws Exception {
        open(BOARD);
        JLabel cell = cell(2, 3);
        // The first click fills the cell ("1", green), and the second click empties it again ("0",
        // yellow).
        click(2, 3);
        assertCell(cell, "1", Color.green);
        click(2, 3);
        assertCell(cell, "0", Color.yellow);
    }

    @Test
    public void wrongGridIsRejectedAndEachPressDividesTheScore() throws Exception {
        open(BOARD);
        // Only one of the nine solution cells is filled, so the grid is wrong.
        click(0, 0);
        int seconds = press("btnPiccross");
        assertEquals("Please check again!", closeDialog());
        // After the first press the score is 200 minus the seconds at the press; for example, a
        // press at 3 s gives "197".
        assertEquals("" + (200 - seconds), text("tfPoints"));
        seconds = press("btnPiccross");
        assertEquals("Please check again!", closeDialog());
        // The second press divides by two with integer division; for example, a press at 5 s gives
        // (200-5)/2 = 97.
        assertEquals("" + (200 - seconds) / 2, text("tfPoints"));
        assertTrue(this.<JButton>field("btnPiccross").isEnabled());
        assertTrue(this.<JButton>field("btnReset").isEnabled());
        assertTrue(this.<Timer>field("timer").isRunning());
    }

    @Test
    public void matchingGridWinsAndReportsPointsAndTime() throws Exception {
        open(BOARD);
        // Fills exactly the cells that are 1 in BOARD, so the grid matches the solution.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (BOARD[i][j] == 1) {
                    click(i, j);
                }
            }
        }
        press("btnPiccross");
        String message = closeDialog();
        // The trailing "," and " " make the check match whole numbers only, so "Points: 19" cannot
        // pass for "Points: 190".
        assertTrue(message, message.contains("Points: " + text("tfPoints") + ","));
        assertTrue(message, message.contains("Time: " + text("tfTime") + " "));
        assertFalse(this.<Timer>field("timer").isRunning());
        assertFalse(this.<JButton>field("btnPiccross").isEnabled());
        assertFalse(this.<JButton>field("btnReset").isEnabled());
        assertTrue(this.<JCheckBox>field("cbMark").isSelected());
    }

    @Test
    public void resetEmptiesGridAndRestartsClockButKeepsPressCount() throws Exception {
        open(BOARD);
        // Both cells belong to the solution but seven are still missing, so this press counts as a
        // wrong first press.
        click(1, 1);
        click(4, 0);
        press("btnPiccross");
        closeDialog();
        // Waits until the clock has moved off zero, so the "0" check after the reset proves the
        // clock was really restarted.
        waitForTick();
        onEdt(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Reset opens no dialog, so onEdt's invokeAndWait cannot block here.
                ClientGameFormTest.this.<JButton>field("btnReset").doClick();
                return null;
            }
        });
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                assertCell(cell(i, j), "0", Color.yellow);
            }
        }
        assertEquals("0", text("tfPoints"));
        assertEquals("0", text("tfTime"));
        assertTrue(this.<Timer>field("timer").isRunning());
        int seconds = press("btnPiccross");
        closeDialog();
        // The press count survives the reset, so this press is the second one and its score is
        // halved.
        assertEquals("" + (200 - seconds) / 2, text("tfPoints"));
    }

    @Test
    public void closingWindowStopsClockAndEndsProgram() throws Exception {
        open(BOARD);
        onEdt(new Callable<Void>() {
            @Override
            public Void call() {
                // The form here was built by open() and has no GameController close listener, so
                // this test JVM does not exit.
                form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
                return null;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Returns null while the timer runs, so that waitFor keeps polling.
                return ClientGameFormTest.this.<Timer>field("timer").isRunning() ? null : true;
            }
        });
        // The program's exit is checked in a child JVM with the same classpath, because
        // System.exit here would end the whole test run.
        Process child = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
                + File.separator + "java", "-cp", System.getProperty("java.class.path"),
                CloseByUser.class.getName()).inheritIO().start();
        // A child that hangs is killed, so it cannot outlive the test.
        if (!child.waitFor(15, TimeUnit.SECONDS)) {
            child.destroyForcibly();
            fail("the program still runs after its window was closed");
        }
        // Exit code 0 comes from the System.exit(0) in GameController's windowClosing listener.
        assertEquals(0, child.exitValue());
    }

    /** Run in a child JVM: starts the program and closes its window as a user would. */
    public static class CloseByUser {
        public static void main(String[] args) throws Exception {
            GameController.main(args);
            // Polls from the main thread, since the form is created later on the event thread.
            while (showing(ClientGameForm.class) == null) {
                Thread.sleep(20);
            }
            // Closes the window on the event thread; this main then returns, and only the exit
            // listener ends the JVM.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    Window window = showing(ClientGameForm.class);
                    window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                }
            });
        }
    }

    private void open(final int[][] board) throws Exception {
        form = onEdt(new Callable<ClientGameForm>() {
            @Override
            public ClientGameForm call() {
                // A fresh GameController supplies win(), whose message dialog is what closeDialog
                // reads after a solved grid.
                ClientGameForm opened = new ClientGameForm(new GameController(), board);
                opened.setVisible(true);
                return opened;
            }
        });
    }

    private void waitForTick() throws Exception {
        final JTextField time = field("tfTime");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns null while the clock still reads "0".
                return "0".equals(time.getText()) ? null : true;
            }
        });
    }

    private JLabel cell(int row, int column) throws Exception {
        // Cells are indexed [row][column].
        return this.<JLabel[][]>field("labels")[row][column];
    }

    private void click(int row, int column) throws Exception {
        final JLabel cell = cell(row, column);
        onEdt(new Callable<Void>() {
            @Override
            public Void call() {
                // Dispatches a single left click at (5,5) straight to the label, so no real
                // pointer or focus is needed.
                cell.dispatchEvent(new MouseEvent(cell, MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
                return null;
            }
        });
    }

    private static void assertCell(JLabel cell, String text, Color color) {
        assertEquals(text, cell.getText());
        assertEquals(color, cell.getForeground());
        // Foreground and background must match, so the cell text is drawn in the cell's own color.
        assertEquals(color, cell.getBackground());
    }

    /** Presses a button that opens a modal dialog; returns the seconds on the clock at the press. */
    private int press(String button) throws Exception {
        final AbstractButton target = field(button);
        final JTextField time = field("tfTime");
        final AtomicInteger seconds = new AtomicInteger();
        // Uses invokeLater because doClick stays inside the modal dialog's loop until it closes;
        // invokeAndWait would keep this thread waiting, and it could never close the dialog.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Reads the clock in the same event-thread task as the click, so no tick can fall
                // between the reading and the press.
                seconds.set(Integer.parseInt(time.getText()));
                target.doClick();
            }
        });
        waitFor(new Callable<JDialog>() {
            @Override
            public JDialog call() {
                return showing(JDialog.class);
            }
        });
        // The value was set before the dialog appeared, and waitFor has already seen the dialog.
        return seconds.get();
    }

    /** Disposes the showing modal dialog and returns its message. */
    private String closeDialog() throws Exception {
        return onEdt(new Callable<String>() {
            @Override
            public String call() {
                JDialog dialog = showing(JDialog.class);
                // Disposing ends the modal loop, which lets the pending press task finish; the
                // message can still be read afterwards.
                dialog.dispose();
                // The first component of a showMessageDialog content pane is its JOptionPane; the
                // "" + turns the Object message into a String.
                return "" + ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
            }
        });
    }

    /** The first showing window of the given type, or null. */
    private static <T extends Window> T showing(Class<T> type) {
        for (Window window : Window.getWindows()) {
            // getWindows() also lists disposed windows, so only those still showing count.
            if (type.isInstance(window) && window.isShowing()) {
                return type.cast(window);
            }
        }
        return null;
    }

    private String text(final String name) throws Exception {
        return onEdt(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return ClientGameFormTest.this.<JTextField>field(name).getText();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        // Only fields declared on ClientGameForm itself are found; a wrong name throws
        // NoSuchFieldException.
        Field field = ClientGameForm.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(form);
    }

    private static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<T>(task);
        SwingUtilities.invokeAndWait(future);
        // get() rethrows the task's exception wrapped in an ExecutionException.
        return future.get();
    }

    /** Polls until the task returns something other than null, for at most five seconds. */
    private static <T> T waitFor(Callable<T> task) throws Exception {
        // 250 polls with 20 ms sleeps give about five seconds, plus the time spent on the event
        // thread.
        for (int i = 0; i < 250; i++) {
            T result = onEdt(task);
            if (result != null) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
