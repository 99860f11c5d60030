import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

// ScoreTable class is a generic class for recording high scores on the device.
// High scores are saved to RecordStore every time the table is modified.

public final class ScoreTable
{
	private final String recordName;		// record name used to load/save record stores
	private final String tag;				// description tag, used upon loading
	private final Vector[] slots;			// slots holding the sorted score entries
	private final int capacity;				// how many entries each slot can hold

	/**
	 * The last argument is not used.
	 */
	public ScoreTable(String aRecName, String aTag, int slotcount, int slotcapacity, boolean obsolete)
	{
		this.recordName = aRecName;
		this.capacity = slotcapacity;
		this.tag = aTag;
		this.slots = new Vector[slotcount];
		for(int i=0; i < slotcount; i++) this.slots[i] = new Vector(slotcapacity);
		load();
	}

	// Return the topmost element of score slot index, or null if there's no elements.
	// Element is NOT removed from the topmost position.
	public final ScoreEntry getTop(int index)
	{
		if(this.slots[index].size() == 0)
			return null;
		return (ScoreEntry)this.slots[index].elementAt(0);
	}

	// Return true if / when user is eligible to put her/his name on the list of top scores.
	public final boolean qualifies(int index, ScoreEntry entry)
	{
		int size = this.slots[index].size();
		// Any score qualifies while the slot has space. Once it is full, the score must beat the
		// lowest entry, and ties do not qualify.
		if(size < this.capacity) return true;
		ScoreEntry se = (ScoreEntry)this.slots[index].elementAt(size - 1);
		if(entry.score > se.score) return true;
		return false;
	}

	// Return the object vector where scores in slot index are stored.
	public final Vector getSlot(int index)
	{
		return this.slots[index];
	}

	// Convenience method for performing saving -- if necessary. Currently it
	// just iterates through score vectors and writes them to stream.
	private synchronized void save()
	{
		// Open record store that holds all scores.
		RecordStore rs = Device.openStore(this.recordName, true, false);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try
		{
			// Record layout is tag, slot count, then for each slot its entry count followed by
			// name, level and score per entry. load reads the same order.
			dos.writeUTF(tag);
			dos.writeInt(slots.length);
			for(int i=0; i<slots.length; i++)
			{
				dos.writeInt(slots[i].size());
				for(int j=0; j<slots[i].size(); j++)
				{
					ScoreEntry se = (ScoreEntry)slots[i].elementAt(j);
					dos.writeUTF(se.name);
					dos.writeInt(se.level);
					dos.writeInt(se.score);
				}
			}
		}
		catch(IOException e)
		{
			// IO error while constructing save record.
		}
		Device.writeRecord(rs, bos);
		Device.closeStore(rs, null, dos);
	}

	// Convenience method for performing loading -- if necessary.
	private void load()
	{
		// The second argument is false, so a missing store is not created here.
		RecordStore rs = Device.openStore(this.recordName, false, false);
		DataInputStream dis;

		if((dis = Device.readRecord(rs, 1)) != null)
		{
			try
			{
				String ids = dis.readUTF();
				if(this.tag.equals(ids))
				{
					int i = dis.readInt();
					// Data whose slot count differs from this table's is ignored, and the table
					// starts empty.
					if(i == slots.length)
					{
						for(i=0; i<this.slots.length; i++)
						{
							int numEntries = dis.readInt();
							// Every entry is still read so the stream stays aligned, but only up
							// to capacity are kept.
							for(int j=0, added = 0; j < numEntries; j++)
							{
								ScoreEntry se = new ScoreEntry(dis.readUTF(), dis.readInt(), dis.readInt());
								if(added < this.capacity)
								{
									this.slots[i].addElement(se);
									added++;
								}
							}
						}
					}
				}
			}
			catch(IOException e)
			{
			}
		}
		Device.closeStore(rs, dis, null);
	}

	// Insert an entry into the table. Then, save the contents of the table to disk.
	public final void insert(int slotIndex, ScoreEntry nse)
	{
		if(nse == null) return;
		ScoreEntry se = new ScoreEntry(nse.name, nse.level, nse.score);
		slots[slotIndex].addElement(se);

		// Perform a poor man's bubble sort.
		int slotSize = slots[slotIndex].size();
		// Sorts by score in descending order; the sort stops after a pass with no swaps. Equal
		// scores keep their order, so a new tie goes below older ones.
		for(int i = slotSize; --i >= 0; )
		{
			boolean flipped = false;
			for(int j = 0; j < i; j++)
			{
				ScoreEntry curEntry = (ScoreEntry)slots[slotIndex].elementAt(j);
				ScoreEntry nextEntry = (ScoreEntry)slots[slotIndex].elementAt(j+1);

				if(curEntry.score < nextEntry.score)
				{
					// Swap.
					slots[slotIndex].setElementAt(nextEntry, j);
					slots[slotIndex].setElementAt(curEntry, j+1);
					flipped = true;
				}
			}
			if (!flipped) break;
		}
		// Discard the lowest entry if there are too many entries in this table.
		if(slots[slotIndex].size() > capacity) slots[slotIndex].removeElementAt(slots[slotIndex].size() - 1);
		save();
	}
}
