import javax.microedition.rms.RecordStore;

/**
 * A named record store that a subclass keeps its data in. openStore creates the store when it is
 * missing and seeds it through createDefaultData, so record 1 exists once it returns.
 */
public abstract class StoredData {
    private String storeName;
    private RecordStore store;

    public StoredData(String storeName) {
        this.storeName = storeName;
    }

    public final void openStore() throws Exception {
        store = RecordStore.openRecordStore(storeName, true);
        if (store.getNumRecords() == 0) {
            createDefaultData();
        }
    }

    public final void closeStore() throws Exception {
        store.closeRecordStore();
        store = null;
    }

    public final RecordStore getStore() {
        return store;
    }

    public final String getStoreName() {
        return storeName;
    }

    protected abstract void createDefaultData() throws Exception;

    protected abstract void loadData() throws Exception;
}
