/*
 * Keeps one best score and its holder's name in record 1 of a record store, written as an int
 * followed by a UTF string. open loads that record into topScore and playerName. saveScore
 * rewrites the record only when a new score ties or beats the loaded one, and isHighScore applies
 * the same test without writing. Opening and closing the store come from StoredData; open and
 * saveScore close it in finally blocks.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class ScoreTable extends StoredData {
    public int topScore = 0;
    public String playerName = "";

    public ScoreTable(String storeName) {
        super(storeName);
    }

    public final void open() throws Exception {
        try {
            openStore();
            try {
                // Must run before isHighScore and saveScore, because their comparison uses the
                // in-memory topScore, which stays 0 until loaded.
                loadData();
            } finally {
                if (getStore() != null)
                    closeStore();
            }
            return;
        } catch (Exception e) {
            throw new Exception("Error loading Scores" + e);
        }
    }

    /**
     * Writes the current in-memory values, 0 and an empty name unless already changed, as a new
     * record. loadData and saveScore address record 1, so this has to be the first record in the
     * store.
     */
    protected final void createDefaultData() throws Exception {
        try {
            // 12 is only the initial buffer size; the stream grows when a longer name is written.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream(12);
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            byte[] data;
            dataStream.writeInt(this.topScore);
            dataStream.writeUTF(this.playerName);
            dataStream.flush();
            dataStream.close();
            data = byteStream.toByteArray();
            getStore().addRecord(data, 0, data.length);
            return;
        } catch (Exception e) {
            throw new Exception(getStoreName() + "::createDefaultData::" + e);
        }
    }

    protected final void loadData() throws Exception {
        try {
            // Fields must be read in the same order they are written: the int score first, then
            // the UTF name.
            byte[] data = getStore().getRecord(1);
            DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(data, 0, data.length));
            this.topScore = dataStream.readInt();
            this.playerName = dataStream.readUTF();
            return;
        } catch (Exception e) {
            throw new Exception(getStoreName() + "::loadData::" + e);
        }
    }

    public final void saveScore(int score, String name) throws Exception {
        try {
            // Ties count, so an equal score replaces the stored name with the newer one.
            if (score >= this.topScore) {
                openStore();
                // Memory is updated before the write, so if setRecord fails, topScore and
                // playerName are already ahead of the stored record.
                this.topScore = score;
                this.playerName = name;
                try {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream(12);
                    DataOutputStream dataStream = new DataOutputStream(byteStream);
                    byte[] data;
                    dataStream.writeInt(this.topScore);
                    dataStream.writeUTF(this.playerName);
                    dataStream.flush();
                    dataStream.close();
                    data = byteStream.toByteArray();
                    getStore().setRecord(1, data, 0, data.length);
                } catch (Exception updateError) {
                    // The outer catch wraps this error again, so the message carries both the
                    // updateScores and updateData prefixes.
                    throw new Exception(getStoreName() + "::updateData::" + updateError);
                } finally {
                    if (getStore() != null)
                        closeStore();
                }
            }
            return;
        } catch (Exception e) {
            throw new Exception(getStoreName() + "::updateScores::" + e);
        }
    }

    public final boolean isHighScore(int score) throws Exception {
        try {
            boolean isHigh = false;
            // Uses the same >= test as saveScore, so a true result means a matching saveScore call
            // will write.
            if (score >= this.topScore)
                isHigh = true;
            return isHigh;
        } catch (Exception e) {
            throw new Exception(getStoreName() + "::isHighScore::" + e);
        }
    }
}
