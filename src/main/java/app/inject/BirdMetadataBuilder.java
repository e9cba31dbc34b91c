/*
 * Builds a FileDescriptionMetadata that carries the current bird and pair counts as string
 * metadata entries.
 */
package app.inject;

import com.telvelix.dm_backupdrive.logic.FileDescriptionMetadata;

import app.birds.query.BirdQueries;
import app.birds.query.PairRepo;

public class BirdMetadataBuilder {
	private final BirdQueries birdCounter;
	private final PairRepo pairCounter;
	
	public BirdMetadataBuilder(BirdQueries birdCounter, PairRepo pairCounter) {
		this.birdCounter = birdCounter;
		this.pairCounter = pairCounter;
	}
	
	public FileDescriptionMetadata buildMetadata() {
		// Each count below is added as text, so a count of 12 is stored as the value "12" under
		// its key.
		FileDescriptionMetadata desc = FileDescriptionMetadata.newForCreation(29);

		long birds = birdCounter.countBirds(null);
		desc.addMeta("birds", String.valueOf(birds));

		long pairs = pairCounter.countFiltered(null);
		desc.addMeta("pairs", String.valueOf(pairs));
		
		return desc;
	}
}
