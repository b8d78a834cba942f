package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server (see StandInServer): the data a person needs to try the app, read
 * from stubs/standin/seed.json (relative to the project folder, where Maven runs).
 */
public class Seed {

	public static final String FILE = "stubs/standin/seed.json";

	public List<Partner> partners = new ArrayList<Partner>();
	public List<Bank> banks = new ArrayList<Bank>();
	/** The newest app version that the version check offers. */
	public Version version;

	public static class Partner {
		public String partnerId;
		public String partnerName;
		public String partnerLogoUrl;
		/** The platform's own accounts: the stand-in plays the partner platforms too. */
		public List<PartnerAccount> accounts = new ArrayList<PartnerAccount>();
	}

	public static class PartnerAccount {
		/** The account's id on its platform (what Member.relations keeps). */
		public String partnerMemberId;
		/** The ID card number the account logs in with. */
		public String certId;
		public String mobile;
		/** As a person types it; compared through State.digest. */
		public String payPassword;
		/** The holder, when the account opened, its funds and its bank cards (RelatePaths). */
		public String memberName;
		public String openTime;
		public List<Fund> funds = new ArrayList<Fund>();
		public List<Card> cards = new ArrayList<Card>();
	}

	/** One fund of a partner account; its balance is what its records add up to. */
	public static class Fund {
		public String accountId;
		public String accountType;
		public String accountDesc;
		public String frozenAmount;
		/** Newest first. */
		public List<FundRecord> records = new ArrayList<FundRecord>();
	}

	public static class FundRecord {
		/** "in", "out" or "profit". */
		public String capitalType;
		public String amount;
		public String time;
	}

	public static class Card {
		/** One of the banks above. */
		public String bankCode;
		public String cardNo;
		public String cardType;
		public String cardFlag;
		public String mobile;
		public String time;
	}

	public static class Bank {
		public String bankCode;
		public String shortBankName;
		/** The bank's limits per payment and per day, in 万元 (ten thousand yuan), as the client shows them. */
		public String singleLimit;
		public String dayLimit;
		public String logoUrl;
		/** The card BINs (first digits of a card number) this bank issues. */
		public List<Bin> bins = new ArrayList<Bin>();
	}

	public static class Bin {
		public String binNo;
		public String cardType;
		public String cardName;
		public String cardLength;
	}

	public static class Version {
		public String version;
		public String updateType;
		public String updateDetail;
	}

	static Seed load() {
		try {
			return new Gson().fromJson(new String(Files.readAllBytes(Paths.get(FILE)), StandardCharsets.UTF_8), Seed.class);
		} catch (IOException e) {
			throw new IllegalStateException("the stand-in's seed data " + FILE + " can't be read (run from the project folder)", e);
		}
	}
}
