package a3.piccross.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The program's start: draws a random 5x5 board, opens a ClientGameForm on it and is told of the
 * win by the form.
 */
public class GameController {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                new GameController().startGame();
            }
        });
    }

    private void startGame() {
        Random random = new Random();
        int[][] board = new int[5][5];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                board[i][j] = random.nextInt(2);
            }
        }
        ClientGameForm form = new ClientGameForm(this, board);
        // The form only disposes itself on close; a user's close ends the program here, while a
        // dispose() from code does not.
        form.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        form.setVisible(true);
    }

    public void win(String points, String time) {
        JOptionPane.showMessageDialog(null, "Solved! Points: " + points + ", Time: " + time + " s",
                "Piccross", JOptionPane.INFORMATION_MESSAGE);
    }
}
