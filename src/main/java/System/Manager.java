package System;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Vector;

public class Manager
{
	// 계정 파일: 한 줄에 계정 하나, 아이디 비밀번호 이메일을 탭으로 구분한다.
	private static final Path AccountFile = Paths.get("Account.txt");

	private ItemSystem is = new ItemSystem(); // 물품 정보

	public ItemSystem getis()
	{
		return is;
	}

	public int MakingAccount(String ID, String PW, String Email) // 이미 있는 아이디면 0, 계정을 저장하면 1
	{
		if(findAccount(ID) != null){
			return 0;
		}
		try{
			Files.writeString(AccountFile, ID+"\t"+PW+"\t"+Email+"\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
		return 1;
	}

	public boolean Login(String ID, String PW) // 아이디가 있고 그 비밀번호가 맞으면 true
	{
		String[] account = findAccount(ID);
		return account != null && account[1].equals(PW);
	}

	private String[] findAccount(String ID)
	{
		for(String[] account : readTable(AccountFile)){
			if(account[0].equals(ID)){
				return account;
			}
		}
		return null;
	}

	public void SearchItem(String name) // 이름에 name이 들어간 물품을 item_list에 담는다.
	{
		SearchItemCategory(name, null);
	}

	public void SearchItemCategory(String name, String category) // 그 중 category의 물품만 담는다. null이면 모든 카테고리
	{
		Vector<String[]> result = is.getitem_list().getItemList();
		result.clear();
		for(String[] item : is.getItem_map().getItemMap()){
			if(item[1].contains(name) && (category == null || item[2].equals(category))){
				result.add(item);
			}
		}
	}

	static Vector<String[]> readTable(Path file) // 탭으로 구분된 파일을 줄마다 읽는다. 파일이 없으면 비어 있다.
	{
		Vector<String[]> rows = new Vector<String[]>();
		if(!Files.exists(file)){
			return rows;
		}
		try{
			for(String line : Files.readAllLines(file, StandardCharsets.UTF_8)){
				rows.add(line.split("\t"));
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
		return rows;
	}
}
